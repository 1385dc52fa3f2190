package unnamed

/** Stands for the value an EnumValueElement carries (compared by identity); unidentified Compose internal. */
interface EnumValue
