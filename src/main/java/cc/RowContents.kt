package cc

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.evderio.reader.app.R

// The contents and actions of the reader sheets' rows and headers (app.reader.ui.ComposeUiHelpers, the search
// sheet) under the obfuscated names the first commit uses. Each content runs in the caller's composer, with only
// the caller's force bit: its other bits tell of the caller's own lambda, and a content with new values would skip.

/** One line of a bookmark row: its progress (kind 0) or its title (kind 1). */
class f_2(private val text: String?, @Suppress("unused") private val kind: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Text(text = text ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** A sheet's close button content: the close icon, read out as closing the search (kind 5) or as closing. */
class t_2(@Suppress("unused") private val spacing: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_24),
            contentDescription = stringResource(if (kind == 5) R.string.reader_search_close_cd else R.string.talkback_close),
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** The row's options button content: the three dots, read out as more options. */
object p {
    @JvmField
    val a: (Composer, Int) -> Unit = OptionsIcon()
}

private class OptionsIcon : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_dots_24), contentDescription = stringResource(R.string.more_options))
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** A bookmark row's options tap: hands the bookmark and the row's last measured size to the handler. */
class g_2(
    private val onOptionClick: Function2<*, *, *>,
    private val item: Any?,
    private val size: MutableState<Any?>,
    @Suppress("unused") private val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        (onOptionClick as (Any?, Any?) -> Any?)(item, size.value)
        return Unit
    }
}

/**
 * The reader search bar's match position ("3 of 12", 0 when no result is current), filling the row's free
 * width; a tap, read out as [openDescription], runs [onClick] to reopen the search.
 */
class r_2(
    private val rowScope: RowScope,
    private val openDescription: String,
    private val onClick: () -> Any?,
    private val position: Int,
    private val searchResults: List<*>,
) : (Composer, Int) -> Unit {
    private val content: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_results_count, position, searchResults.size),
            color = MaterialTheme.colorScheme.background,
            modifier = with(rowScope) { Modifier.weight(1f) }.clickable(onClickLabel = openDescription) { onClick() },
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}
