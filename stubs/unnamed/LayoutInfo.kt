package unnamed

/**
 * Stands for unidentified library values: a Compose text-toolbar layout value handed around by ParagraphMeasurer,
 * and a value passed to ContentLayout (guess: material3 AlertDialog's DialogProperties).
 */
interface LayoutInfo
