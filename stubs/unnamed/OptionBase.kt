package unnamed

import androidx.compose.foundation.interaction.InteractionSource

/** Stands for Compose foundation's ClickableNode as SelectableNode (ToggleOptions) extends it; writeTo = applyAdditionalSemantics. */
abstract class OptionBase(
    @JvmField val interactionSource: InteractionSource?,
    @JvmField val style: ToggleStyle?,
    @JvmField val enabled: Boolean,
    @JvmField val selected: Boolean,
    @JvmField val label: String?,
    @JvmField val role: SemanticsRole?,
    @JvmField val action: Function0<Any?>,
) {
    abstract fun writeTo(consumer: ValueWriter)
}
