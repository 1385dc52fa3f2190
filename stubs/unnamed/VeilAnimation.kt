package unnamed

/** Stands for an unidentified compose-animation value a VeilModifierElement holds. */
open class VeilAnimation
