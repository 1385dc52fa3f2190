package unnamed

/** Stands for Compose foundation's IndicationNodeFactory as ToggleOptions passes it on. */
interface ToggleStyle
