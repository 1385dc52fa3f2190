package unnamed

/** The app's resource helper as [PresetListings] takes it; the view model passes its navigator. */
typealias PresetStorage = StringResources
