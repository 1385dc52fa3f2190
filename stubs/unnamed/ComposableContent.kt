package unnamed

/** Stands for a composable content lambda with one argument (Function3<arg, Composer, Int>). */
typealias ComposableContent = (Any?, CompositionRecorder, Int) -> Unit
