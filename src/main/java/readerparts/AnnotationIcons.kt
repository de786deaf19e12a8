/*
 * Supplies the three-dots icon for an annotation row's options button as a plain function of
 * composer and changed bits. The more field casts the composable lambda and always passes 0 as its
 * changed bits.
 */
package readerparts

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evderio.reader.app.R

/**
 * The icon's description comes from a string resource, so screen readers announce the button's
 * purpose.
 */
private val moreContent: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_dots_24), stringResource(R.string.more_options))
}

/** The icons of an annotation row's buttons. */
object AnnotationIcons {
    /** The options button's three dots. */
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val more: (Composer, Int) -> Unit = { composer, _ -> (moreContent as (Composer, Int) -> Unit).invoke(composer, 0) }
}
