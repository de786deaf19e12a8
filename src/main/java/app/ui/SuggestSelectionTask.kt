/*
 * Runs one suggest-selection request as a resumable step. Label 0 builds and sends the request,
 * then takes one of two paths. If no classification came back, it classifies the new range through
 * ClassificationController.classifyRange (label 2). Otherwise it locks the controller's mutex
 * (label 1) and writes a ClassificationResult into the controller's state. The fields keep the
 * values needed after a suspension, and current first holds the classifier passed to create and
 * later the TextSelection. Both paths end by returning the suggested range wrapped in
 * TextRangeValue.
 */
package app.ui

import android.os.Build
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

import androidx.compose.runtime.l3_2

import app.coroutine2.Continuation
import app.coroutine2.internal.SuspendLambda
import app.coroutine2.intrinsics.CoroutineSingletons
import data.types.Unit
import app.functions.Function2
import app.results.ResultChecks
import app.sync.MutexImpl
import app.text.TextRangeValue
import text.TextRanges

/**
 * Asks the classifier for a suggested selection around [selectionRange] in [sourceText] and
 * returns the suggested range; stores the classification in the controller when one is included.
 */
class SuggestSelectionTask(
    val selectionRange: Long,
    val pendingHolder: ClassificationController,
    val sourceText: CharSequence,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var mutex: MutexImpl? = null
    var currentHolder: ClassificationController? = null
    var text: CharSequence? = null
    var selectedRange: Long = 0L
    var label: Int = 0
    var current: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val task = SuggestSelectionTask(selectionRange, pendingHolder, sourceText, completion)
        // The classifier passed as value is kept in current for branch 0 to read.
        task.current = value
        return task
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as TextClassifier?, p2 as Continuation<Any?>) as SuggestSelectionTask).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val range: Long
        val source: CharSequence
        val controller: ClassificationController
        val lock: MutexImpl
        val selection: TextSelection
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val classifier = current as TextClassifier
                val packed = selectionRange
                val start = TextRangeValue.start(packed)
                val end = TextRangeValue.end(packed)
                source = sourceText
                // The request covers the start and end offsets unpacked from selectionRange.
                val builder = TextSelection.Request.Builder(source, start, end)
                controller = pendingHolder
                val localeBuilder = builder.setDefaultLocales(controller.defaultLocales())
                val sdk = Build.VERSION.SDK_INT
                // The include-classification option exists only from API 31, so older devices
                // never get a classification back.
                if (sdk >= 31) {
                    localeBuilder.setIncludeTextClassification(true)
                }
                selection = classifier.suggestSelection(localeBuilder.build())
                // The suggested start and end indexes are packed back into one Long range.
                range = TextRanges.pack(selection.selectionStartIndex, selection.selectionEndIndex)
                // Without an included classification, the range is classified separately and the
                // suggested range is returned without the lock.
                if (sdk < 31 || selection.textClassification == null) {
                    selectedRange = range
                    label = 2
                    if (ClassificationController.classifyRange(pendingHolder, sourceText, range, classifier, this) !== suspended) {
                        // The value returned by classifyRange is discarded, and only the suggested
                        // range is returned.
                        return TextRangeValue(range)
                    }
                    return suspended
                }
                lock = controller.mutex
                // current now holds the selection so that branch 1 can read it after the lock
                // resumes.
                current = selection
                mutex = lock
                currentHolder = controller
                text = source
                selectedRange = range
                label = 1
                // If the lock is taken immediately, execution falls through to the state write
                // below.
                if (lock.lock(this) === suspended) {
                    return suspended
                }
            }
            1 -> {
                range = selectedRange
                source = text!!
                controller = currentHolder!!
                lock = mutex!!
                selection = current as TextSelection
                ResultChecks.throwOnFailure(result)
            }
            2 -> {
                range = selectedRange
                ResultChecks.throwOnFailure(result)
                return TextRangeValue(range)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        try {
            // This cannot be null on this path, because the check above sent null classifications
            // to classifyRange.
            val textClassification = selection.textClassification!!
            val classified = ClassificationResult(source, range, textClassification)
            (controller.state as l3_2<Any?>).value = classified
        } finally {
            // The finally block releases the lock even when building or storing the result throws.
            lock.unlock(null)
        }
        return TextRangeValue(range)
    }
}
