package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.evderio.reader.app.R
import selection.restartArg

/**
 * The back arrow of a screen's top bar, in the compiled form the first commit calls it by: an
 * icon button that runs [onClick].
 */
fun BackButton(modifier: Modifier, onClick: Function0<*>, composer: Composer, changed: Int) {
    val args = BackButtonArgs(modifier, onClick)
    @Suppress("UNCHECKED_CAST")
    restartArg<(BackButtonArgs, Composer, Int) -> Unit>(backButtonContent).invoke(args, composer, 0)
}

private class BackButtonArgs(val modifier: Modifier, val onClick: Function0<*>)

private val backButtonContent: @Composable (BackButtonArgs) -> Unit = { args ->
    IconButton(onClick = { args.onClick.invoke() }, modifier = args.modifier) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.accessibility_back_button))
    }
}
