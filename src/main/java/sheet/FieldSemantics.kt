/*
 * Sets the content description of the note input field from a string resource, after checking its
 * kind.
 */
package sheet

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import com.evderio.reader.app.R

/** The note field's semantics (kind 1): describes it as the annotation's text field. */
class FieldSemantics(private val context: Context, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Any kind other than 1 throws, so a mismatched kind fails when the semantics are
        // computed.
        if (kind != 1) throw IllegalArgumentException("FieldSemantics kind $kind is not in this build")
        receiver.contentDescription = context.getString(R.string.annotation_input_text_field_cd)
    }
}
