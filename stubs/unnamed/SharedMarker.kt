package unnamed

/** Stands for an unidentified library value InitialValueProvider reads before handing out MarkerHolder. */
class SharedMarker
