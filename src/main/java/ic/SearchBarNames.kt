package ic

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.evderio.reader.app.R

// The reader search bar's result type and its buttons' contents, under the obfuscated names
// NavComposeUtils.SearchResultBar uses.

/** One search result of the reader. */
typealias b_2 = app.search3.SearchItem

/** The search bar's button contents: previous result (a), next result (b), close (c). */
object a_2 {
    @JvmField
    val a: (Composer, Int) -> Unit = SearchBarIcon(R.drawable.ic_up_24, R.string.reader_search_prev_cd)

    @JvmField
    val b: (Composer, Int) -> Unit = SearchBarIcon(R.drawable.ic_down_24, R.string.reader_search_next_cd)

    @JvmField
    val c: (Composer, Int) -> Unit = SearchBarIcon(R.drawable.ic_close_24, R.string.reader_search_close_cd)
}

private class SearchBarIcon(private val icon: Int, private val description: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        // The bar is onBackground, so its icons take the background colour (a disabled button's alpha kept).
        Icon(
            painter = painterResource(icon),
            contentDescription = stringResource(description),
            tint = MaterialTheme.colorScheme.background.copy(alpha = LocalContentColor.current.alpha),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
