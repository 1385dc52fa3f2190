/*
 * Asks a TextClassifier to suggest a selection around a packed start/end range. It then has the
 * SelectionState store or compute a classification for the suggested range, and returns that range
 * wrapped in OffsetConstants.
 */
package unnamed

import android.os.Build.VERSION.SDK_INT
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

internal class SuggestSelectionCoroutine(
  packedRange: Long,
  localeProvider: SelectionState,
  packedInput: CharSequence,
) {

  private val text: CharSequence = packedInput

  private val packedIn: Long = packedRange
  private val provider: SelectionState = localeProvider

  suspend operator fun invoke(classifier: TextClassifier): OffsetConstants {
    // Start and end are both unpacked from the one packed Long.
    val builder = TextSelection.Request.Builder(
      text,
      OffsetConstants.start(packedIn),
      OffsetConstants.end(packedIn),
    )
    val localizedBuilder = builder.setDefaultLocales(provider.locales())
    if (SDK_INT >= 31) {
      ApiCompat.configureSelectionRequest(localizedBuilder)
    }
    val selection = classifier.suggestSelection(localizedBuilder.build())
    val range = jb1.f(selection.selectionStartIndex, selection.selectionEndIndex)
    // The classification is only read on API 31+, where the selection can carry it.
    if (SDK_INT >= 31 && selection.textClassification != null) {
      val classification: TextClassification = selection.textClassification!!
      val state = provider.classificationState(text, range, classification)
      val lock = provider.classificationLock
      // The provider's lock is held around the write, and the finally block releases it even when
      // setValue throws.
      lock.lock()
      try {
        provider.classification.setValue(state)
      } finally {
        lock.unlock(null)
      }
    } else {
      // Below API 31, or when no classification is attached, the provider is asked to classify the
      // range with the classifier.
      provider.classifySelection(text, range, classifier)
    }
    return OffsetConstants(range)
  }
}
