package unnamed

/** Stands for an unidentified library singleton InitialValueProvider hands out (kind 21). */
object SerializerRefs
