@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.ui.node.LayoutNode as UiLayoutNode

/** Bridges Compose UI's internal LayoutNode.parent. */
val UiLayoutNode.parentLayoutNode: UiLayoutNode?
    get() = parent
