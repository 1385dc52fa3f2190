package unnamed

/** Stands for the draw lambda of Compose UI's DrawResult. */
class DrawBlock(block: Any?, kind: Byte)
