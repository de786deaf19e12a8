/*
 * Draws the note dialog's close icon through a plain composer function. invoke checks its kind,
 * then calls the lambda that restartArg returns for closeIcon, passing the dimensions, the
 * composer and a changed value of 0.
 */
package sheet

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

/** The note dialog's close button content (kind 1): the close icon, [dimensions]' medium step wide. */
class CloseIconContent(private val dimensions: Dimensions, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only kind 1 is handled; any other kind throws before anything is composed.
        if (kind != 1) throw IllegalArgumentException("CloseIconContent kind $kind is not in this build")
        // The changed argument is a literal 0 and not this call's own changed value, so the
        // caller's flags are not passed on.
        @Suppress("UNCHECKED_CAST")
        restartArg<(Dimensions, Composer, Int) -> Unit>(closeIcon).invoke(dimensions, composer, 0)
    }
}

/**
 * The width and height are both set from spaceSemiLarge in dp, and the spoken label comes from a
 * string resource.
 */
private val closeIcon: @Composable (Dimensions) -> Unit = { dimensions ->
    Icon(
        painter = painterResource(R.drawable.ic_close_24),
        contentDescription = stringResource(R.string.talkback_close),
        modifier = Modifier.size(dimensions.spaceSemiLarge.dp),
    )
}
