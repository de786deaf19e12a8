package app.icons

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.Dimensions
import com.evderio.reader.app.R
import selection.restartArg

/**
 * The close icon inside a sheet header's close button (kind 13: the message sheet, kind 14: the
 * search sheet), 24 dp (the dimensions' spaceSemiLarge step), described as "Close" to TalkBack.
 */
class IconContentLambda(
    private val dimensions: Dimensions,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        restartArg<(Dimensions, Composer, Int) -> Unit>(closeIcon).invoke(dimensions, composer, 0)
    }
}

private val closeIcon: @Composable (Dimensions) -> Unit = { dimensions ->
    Icon(
        painterResource(R.drawable.ic_close_24),
        contentDescription = stringResource(R.string.talkback_close),
        modifier = Modifier.size(dimensions.spaceSemiLarge.dp),
    )
}
