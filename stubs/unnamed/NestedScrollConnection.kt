package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Stands for Compose UI's NestedScrollConnection as this tree's NestedScrollNode copy names it
 * (preFling/postFling = onPreFling/onPostFling; the scroll callbacks take the source first).
 */
interface NestedScrollConnection {
    fun onPreScroll(source: NestedScrollSource, available: Offset): Offset = Offset.Zero

    fun onPostScroll(source: NestedScrollSource, consumed: Offset, available: Offset): Offset = Offset.Zero

    suspend fun preFling(available: Velocity): Velocity = Velocity.Zero

    suspend fun postFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
