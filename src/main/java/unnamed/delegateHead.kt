@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatingNode

/** Bridges Compose UI's internal DelegatingNode.delegate (the head of its delegate chain). */
val DelegatingNode.delegateHead: Modifier.Node?
    get() = delegate
