package unnamed

/** Stands for Compose UI's LayoutDirection. */
enum class LayoutDir { Ltr, Rtl }
