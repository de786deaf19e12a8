package annotationrows

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the annotation row (b_2.b) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class AnnotationRowRestart(
    val modifier: Any?,
    val annotationItem: Any?,
    val onGoToAnnotation: Any?,
    val onOptionAnnotationClick: Any?,
    val isSelected: Any?,
    val changed: Int,
    val defaults: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.b(
            restartArg(modifier), restartArg(annotationItem), restartArg(onGoToAnnotation), restartArg(onOptionAnnotationClick), restartArg(isSelected), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1), defaults,
        )
        return Unit
    }
}

/** Restarts the reader's top bar (b_2.z) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class TopBarRestart(
    val modifier: Any?,
    val onClose: Any?,
    val isBookmarked: Any?,
    val readerColor: Any?,
    val onBookmark: Any?,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.z(
            restartArg(modifier), restartArg(onClose), restartArg(isBookmarked), restartArg(readerColor), restartArg(onBookmark), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
