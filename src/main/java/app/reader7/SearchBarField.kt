package app.reader7

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction

/**
 * The library's search bar: a one-line field with [leadingIcon] and [trailingIcon] that runs
 * [onSearch] on the keyboard's search key, reports each change of its focus to [onFocusChanged]
 * and takes the focus when it first shows if [autoFocus] is set.
 */
@Composable
fun SearchBarContent(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier,
    autoFocus: Boolean,
    onSearch: () -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    isFocused: Boolean,
    onFocusChanged: (Boolean) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    TextField(
        value = value,
        onValueChange = onValueChanged,
        modifier = modifier
            .focusRequester(focusRequester)
            .onFocusChanged { if (it.isFocused != isFocused) onFocusChanged(it.isFocused) },
        singleLine = true,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch() }),
    )
    if (autoFocus) {
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
