/*
 * Draws one search result for Java callers: text runs resultText and row runs resultRow, each
 * through restartArg with the caller's composer and 0. row packs its arguments into a Row, so the
 * lambda takes a single value. resultRow stacks the highlighted text over the page number in a
 * full-width clickable column.
 */
package android.support.v4.media.session

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.search3.SearchItem
import app.ui.theme.Dimensions
import selection.restartArg

/** A result of the search in the book (l_2.h, l_2.k), for Java callers that hand in their composer. */
object SearchResultRow {
    /** The result's text with the match in bold. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun text(item: SearchItem, composer: Composer) {
        restartArg<(SearchItem, Composer, Int) -> Unit>(resultText).invoke(item, composer, 0)
    }

    /** The result's text and page, padded by [spacing]; a tap hands the result to [onClick]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun row(item: SearchItem, spacing: Dimensions, onClick: Function1<*, *>, composer: Composer) {
        restartArg<(Row, Composer, Int) -> Unit>(resultRow).invoke(Row(item, spacing, onClick as (Any?) -> Any?), composer, 0)
    }

    class Row(val item: SearchItem, val spacing: Dimensions, val onClick: (Any?) -> Any?)
}

private val resultText: @Composable (SearchItem) -> Unit = { item ->
    val text = buildAnnotatedString {
        // An empty match gives -1, so the whole text shows plain. Otherwise this finds the first
        // match regardless of case, e.g. "Cat" in "the cat sat" gives 4.
        val start = if (item.matchingText.isEmpty()) -1 else item.fullText.indexOf(item.matchingText, ignoreCase = true)
        if (start < 0) {
            append(item.fullText)
        } else {
            // The text is split around the match: with start 4 and length 3, "the " is plain,
            // "cat" is bold and " sat" is plain. The bold part is cut from fullText, so it keeps
            // the text's own case.
            append(item.fullText.substring(0, start))
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(item.fullText.substring(start, start + item.matchingText.length)) }
            append(item.fullText.substring(start + item.matchingText.length))
        }
    }
    Text(text, style = MaterialTheme.typography.bodyMedium)
}

/**
 * clickable comes before padding, so taps on the padded area also reach onClick with the item.
 */
private val resultRow: @Composable (SearchResultRow.Row) -> Unit = { row ->
    Column(
        Modifier.fillMaxWidth().clickable { row.onClick(row.item) }
            .padding(horizontal = row.spacing.spaceMedium.dp, vertical = row.spacing.spaceSmall.dp),
    ) {
        resultText(row.item)
        // The page is shown by its string form, under the result's text.
        Text("${row.item.page}", style = MaterialTheme.typography.labelSmall)
    }
}
