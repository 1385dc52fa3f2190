/*
 * Returns the Kotlin class of a Java class, for Java callers.
 */
package unnamed

import kotlin.reflect.KClass

/** Bridges R8's outlined `Reflection.getOrCreateKotlinClass`: the KClass of a Java class. */
object ClassRefs {
    @JvmStatic
    fun of(type: Class<*>): KClass<*> = type.kotlin
}
