/*
 * Produces a Box child's align modifier outside a BoxScope lambda, through the scope's shared
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Bridges BoxScope.align: places a child of a Box at [alignment] in it. */
object BoxScopes {
    @JvmStatic
    fun a(alignment: Alignment): Modifier = BoxScopeInstance.run { Modifier.align(alignment) }
}
