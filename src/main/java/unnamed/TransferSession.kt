package unnamed

import androidx.compose.foundation.gestures.BringIntoViewSpec

/** Bridges Compose foundation's BringIntoViewSpec under the name PresetRenameLambda gives it. */
typealias TransferSession = BringIntoViewSpec
