package unnamed

import androidx.compose.runtime.State

/** Stands for the parent data of an AnimatedContent-style child (whether it is the lookahead target, whether it is leaving). */
class LookaheadData(@JvmField val inLookahead: State<Any?>, @JvmField val outOfLookahead: State<Any?>)
