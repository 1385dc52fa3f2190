package unnamed

import android.view.textclassifier.TextClassifier

/** Builds the block that classifies [text] at [range] with the classifier it is given. */
fun classifyWith(
    selectionClassifier: SelectionClassifier,
    text: CharSequence,
    range: Long,
): suspend (TextClassifier) -> Unit = { classifier ->
    selectionClassifier.classify(text, range, classifier)
}

/** Builds the block that animates from zero to the value [handle] gives for [position]. */
fun animateHandle(
    handle: WeakHandle,
    position: Long,
    receiver: ValueReceiver,
): suspend (ActionScope) -> Unit = { scope ->
    val target = handle.valueAt(position)
    animateValue(0f, target, block = ClassifyAction(receiver, handle, scope, 11))
}
