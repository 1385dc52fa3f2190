package unnamed

import androidx.compose.ui.text.AnnotatedString
import java.util.function.Consumer

/**
 * Stands for Compose foundation's TextFieldSelectionManager as smart selection reads it: current() = value,
 * mapper = offsetMapping, onChange = onValueChange, withRange = createTextFieldValue, lastRange = the last
 * suggested range.
 */
abstract class PresetController {
    abstract val mapper: IndexMapper
    abstract val onChange: Consumer<Any?>
    var lastRange: OffsetConstants? = null

    abstract fun current(): Value

    /** Stands for TextFieldValue: content = annotatedString. */
    class Value(val content: AnnotatedString)

    companion object {
        @JvmStatic
        fun withRange(content: AnnotatedString, range: Long): Any? = throw UnsupportedOperationException("stand-in for a library internal")
    }
}
