package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec

/** Bridges Compose foundation's BringIntoViewSpec under the name ScrollOrSelectionLambda gives it. */
typealias TransferSession = BringIntoViewSpec
