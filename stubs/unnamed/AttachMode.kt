package unnamed

/** Stands for the unidentified mode ContentAttacher attaches with. */
enum class AttachMode { DEFAULT }
