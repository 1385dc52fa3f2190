package unnamed

import java.io.File

/** Stands for the stdlib's FileTreeWalk iterator (private there); walks TreeTraversal's file bottom-up. */
class FileTreeWalkIterator(walk: TreeTraversal) : Iterator<File> by (walk.source as File).walkBottomUp().iterator()
