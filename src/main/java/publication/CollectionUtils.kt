/*
 * Holds the fixed list of collection icons and Compose helpers for collection text. annotatedTitle
 * formats a string resource with one argument and bolds both the argument and the quoted
 * all-ebooks title where they appear. collectionTitle prefers a string resource over the stored
 * name.
 */
package publication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.publication.util.MenuIcon
import com.evderio.reader.app.R

/**
 * List of menu icons that a collection can use.
 */
val menuIcons: List<MenuIcon> = listOf(
    MenuIcon(0, R.drawable.ic_book_collection_24, 4),
    MenuIcon(1, R.drawable.ic_smile_collection_24, 4),
    MenuIcon(2, R.drawable.ic_plane_collection_24, 4),
    MenuIcon(3, R.drawable.ic_tv_collection_24, 4),
    MenuIcon(4, R.drawable.ic_favorite_collection_24, 4),
    MenuIcon(5, R.drawable.ic_star_collection_24, 4),
    MenuIcon(6, R.drawable.ic_ball_collection_24, 4),
    MenuIcon(7, R.drawable.ic_world_collection_24, 4),
    MenuIcon(8, R.drawable.ic_cash_collection_24, 4),
    MenuIcon(9, R.drawable.ic_flower_collection_24, 4),
    MenuIcon(10, R.drawable.ic_pc_collection_24, 4)
)

/**
 * Formats the message text and highlights the given name and the all-ebooks collection title in it.
 */
@Composable
fun annotatedTitle(
    stringResId: Int,
    annotatedSting: String
): AnnotatedString {
    // An empty argument becomes null and then the empty string again, so the resource always gets
    // a non-null argument.
    val title = stringResource(
        stringResId,
        annotatedSting.ifEmpty { null } ?: ""
    )
    val titleParts = listOf(
        annotatedSting,
        "\u201c${stringResource(R.string.collection_all_ebooks)}\u201d"
    )

    return buildAnnotatedString {
        append(title)
        // With an empty argument, indexOf returns 0 and the span runs from 0 to 0, so nothing is
        // bolded for it.
        titleParts.forEach { titlePart ->
            val start = title.indexOf(string = titlePart, startIndex = 0)
            // Only the first occurrence of each part is bolded, and a part that is missing from
            // the text is skipped.
            if (start != -1) {
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = start,
                    end = start + titlePart.length
                )
            }
        }
    }
}

/**
 * A nonzero nameResId takes precedence over name.
 */
@Composable
fun CollectionEntry.collectionTitle(): String =
    if (nameResId != 0) {
        stringResource(id = nameResId)
    } else {
        name
    }
