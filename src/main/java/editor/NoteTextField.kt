package editor

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.TextFieldValue
import selection.restartArg

/**
 * The note dialog's text field, with the caller's composer: shows [value], hands each edit to
 * [onValueChange], shows [minLines] to [maxLines] lines and takes the focus that [focusRequester]
 * asks for. The arguments the dialog leaves null (and the change and default masks) keep the text
 * field's defaults.
 */
@Suppress("UNUSED_PARAMETER")
fun NoteTextField(
    modifier: Modifier,
    value: TextFieldValue,
    textStyle: Any?,
    onValueChange: (Any?) -> Any?,
    readOnly: Boolean,
    singleLine: Boolean,
    minLines: Int,
    maxLines: Int,
    label: Any?,
    placeholder: Any?,
    leadingIcon: Any?,
    trailingIcon: Any?,
    focusRequester: FocusRequester,
    keyboardOptions: Any?,
    keyboardActions: Any?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    restartArg<(NoteFieldArgs, Composer, Int) -> Unit>(noteField).invoke(
        NoteFieldArgs(modifier, value, onValueChange, readOnly, singleLine, minLines, maxLines, focusRequester),
        composer,
        0,
    )
}

private class NoteFieldArgs(
    val modifier: Modifier,
    val value: TextFieldValue,
    val onValueChange: (Any?) -> Any?,
    val readOnly: Boolean,
    val singleLine: Boolean,
    val minLines: Int,
    val maxLines: Int,
    val focusRequester: FocusRequester,
)

private val noteField: @Composable (NoteFieldArgs) -> Unit = { args ->
    OutlinedTextField(
        value = args.value,
        onValueChange = { args.onValueChange(it) },
        modifier = args.modifier.focusRequester(args.focusRequester),
        readOnly = args.readOnly,
        singleLine = args.singleLine,
        maxLines = args.maxLines,
        minLines = args.minLines,
    )
}
