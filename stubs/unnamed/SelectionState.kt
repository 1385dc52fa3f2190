package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/** Stands for Compose foundation's smart-selection state (locales, the classification and its lock, the context classification runs in) as SuggestSelectionCoroutine and ScrollOrSelectionLambda read it. */
abstract class SelectionState {
    abstract val context: CoroutineContext

    abstract val classificationLock: Mutex

    /** The classification state (a MutableState in Compose; setValue = value =). */
    abstract val classification: Slot

    abstract fun locales(): LocaleList?

    abstract fun classificationState(text: CharSequence, range: Long, classification: TextClassification): Any?

    abstract suspend fun classifySelection(text: CharSequence, range: Long, classifier: TextClassifier)

    interface Slot {
        fun setValue(value: Any?)
    }
}
