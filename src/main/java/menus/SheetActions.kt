/*
 * Two callables for a modal sheet. The first animates the sheet closed in the given scope and
 * calls the dismiss callback only once the sheet is no longer visible. The second draws the close
 * icon at half the theme's close-button size.
 */
package menus

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.size
import com.evderio.reader.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.ScreenDimensions

/** Hides the sheet, then, once it is hidden, dismisses it through [onDismiss]. */
@OptIn(ExperimentalMaterial3Api::class)
class SheetCloseAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // hide() suspends while the sheet animates closed; invokeOnCompletion runs when that job
        // ends, whether it finished, was cancelled or failed.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            // The visibility check keeps onDismiss from running when the hide did not finish, for
            // example when the scope is cancelled mid-animation and the sheet still shows.
            if (!sheetState.isVisible) onDismiss()
        }
    }
}

/** The close button's icon, sized by the theme's dimensions. */
class CloseButtonContent(private val dimensions: ScreenDimensions, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The icon is half the close button's size; a 48 dp button gives a 24 dp icon.
        val content: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_close_24),
                contentDescription = stringResource(R.string.talkback_close),
                modifier = Modifier.size(dimensions.closeButtonSize / 2),
            )
        }
        // Invokes the composable lambda directly with the caller's composer, passing on only bit 0
        // of the changed flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
    }
}
