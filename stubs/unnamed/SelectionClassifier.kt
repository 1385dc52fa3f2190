package unnamed

import android.view.textclassifier.TextClassifier

/** Stands for Compose foundation's smart-selection classifier step (classify the text at a packed range). */
interface SelectionClassifier {
    suspend fun classify(text: CharSequence, range: Long, classifier: TextClassifier)
}
