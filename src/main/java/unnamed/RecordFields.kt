/*
 * Holds fifteen SerializerWrapper instances, one per text style of a single default material3
 * Typography, so code that reads the slot fields gets the library's stock styles.
 */
package unnamed

import androidx.compose.material3.Typography

/**
 * Bridges material3's typography tokens as InitialValueProvider reads them: slots D-F display, G-I headline,
 * M-O title, A-C body, J-L label (large, medium, small), from the default Typography.
 */
object RecordFields {
    /**
     * Built once, when the object is first used; every slot wraps a style from this one instance.
     */
    private val defaults = Typography()

    @JvmField val slotD = SerializerWrapper(defaults.displayLarge)
    @JvmField val slotE = SerializerWrapper(defaults.displayMedium)
    @JvmField val slotF = SerializerWrapper(defaults.displaySmall)
    @JvmField val slotG = SerializerWrapper(defaults.headlineLarge)
    @JvmField val slotH = SerializerWrapper(defaults.headlineMedium)
    @JvmField val slotI = SerializerWrapper(defaults.headlineSmall)
    /**
     * Titles take M-O although they sit between headlines and bodies in Typography's order, so a
     * slot's letter says nothing about its position.
     */
    @JvmField val slotM = SerializerWrapper(defaults.titleLarge)
    @JvmField val slotN = SerializerWrapper(defaults.titleMedium)
    @JvmField val slotO = SerializerWrapper(defaults.titleSmall)
    @JvmField val slotA = SerializerWrapper(defaults.bodyLarge)
    @JvmField val slotB = SerializerWrapper(defaults.bodyMedium)
    @JvmField val slotC = SerializerWrapper(defaults.bodySmall)
    @JvmField val slotJ = SerializerWrapper(defaults.labelLarge)
    @JvmField val slotK = SerializerWrapper(defaults.labelMedium)
    @JvmField val slotL = SerializerWrapper(defaults.labelSmall)
}
