package material

import androidx.compose.runtime.Composer
import androidx.media3.session.legacy.b_2
import selection.restartArg

/** Restarts the highlight option menu (b_2.p) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class ColorMenuRestart(
    val anchorOffset: Any?,
    val onOption: Any?,
    val onDismiss: Any?,
    val colorOptionMenu: Any?,
    val padding: Any?,
    val changed: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.p(
            restartArg(anchorOffset), restartArg(onOption), restartArg(onDismiss), restartArg(colorOptionMenu), restartArg(padding), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}

/** Restarts the note editor sheet (b_2.u) with its captured arguments; the changed bits get bit 0 set, as for every restart. */
class NoteDialogRestart(
    val onDismiss: Any?,
    val windowSize: Any?,
    val onPrepareNote: Any?,
    val onEditNote: Any?,
    val onDelete: Any?,
    val dialogMode: Any?,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, ignored: Any?): Any? {
        b_2.u(
            restartArg(onDismiss), restartArg(windowSize), restartArg(onPrepareNote), restartArg(onEditNote), restartArg(onDelete), restartArg(dialogMode), composer as Composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
        return Unit
    }
}
