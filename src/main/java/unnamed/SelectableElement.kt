/*
 * Makes a selectable modifier by delegating every Modifier call to Modifier.selectable built from
 * the constructor arguments. The click bridge is wrapped in a lambda that calls a() and ignores
 * its result. toRole maps the role's number onto a Compose Role.
 */
package unnamed

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.selectable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Bridges foundation's SelectableElement(selected, interactionSource, indication, useLocalIndication, enabled,
 * role, onClick): the real Modifier.selectable. The copied code draws the indication itself (Indications), so none is
 * passed on.
 */
@Suppress("UNUSED_PARAMETER")
class SelectableElement(
    selected: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    useLocalIndication: Boolean,
    enabled: Boolean,
    role: SemanticsRole?,
    onClick: Function0Bridge,
) : Modifier by Modifier.selectable(selected, interactionSource, indication, enabled, role?.toRole(), { onClick.a() })

/** The real Role for the stand-in's value (the order of Role's companion values). */
internal fun SemanticsRole.toRole(): Role? = when (a) {
    // Values 0 to 6 map in order from Button to DropdownList; any other value, such as 7 or -1,
    // gives null, and selectable then sets no role.
    0 -> Role.Button
    1 -> Role.Checkbox
    2 -> Role.Switch
    3 -> Role.RadioButton
    4 -> Role.Tab
    5 -> Role.Image
    6 -> Role.DropdownList
    else -> null
}
