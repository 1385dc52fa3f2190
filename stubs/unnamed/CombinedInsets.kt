package unnamed

/** Stands for foundation-layout's UnionInsets / combined WindowInsets. */
class CombinedInsets(first: InsetsValue, second: InsetsValue) : InsetsValue()
