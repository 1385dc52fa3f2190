package unnamed

/** Stands for a Compose text-toolbar layout value handed around by ParagraphMeasurer; unidentified library internal. */
interface LayoutInfo
