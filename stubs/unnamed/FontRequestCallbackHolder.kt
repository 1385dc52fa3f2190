package unnamed

/** Stands for androidx.core's FontRequestCallback holder. */
class FontRequestCallbackHolder
