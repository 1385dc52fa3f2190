package unnamed

/** Stands for Compose foundation's text-toolbar content (identity not known in detail). */
class ToolbarUpdate
