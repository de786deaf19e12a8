/*
 * Draws the tutorial's pages, its next-or-finish button and a one-button alert dialog with
 * Material 3 components. TutorialPageContent lays out one page from a TutorialPageItem's title,
 * description and image. TutorialButtons reads the pager's current page both to pick its label and
 * to decide whether a click scrolls on or calls onEndTutorial. One FocusRequester can be passed to
 * every page, because only the current page attaches it.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mh.TutorialPageItem
import f1.n

/**
 * One tutorial page: its title and description over its picture. The current page takes
 * [focusRequester], so focus can move into it after each page change.
 */
@Composable
fun TutorialPageContent(
    page: TutorialPageItem,
    colors: f1.v_2,
    focusRequester: FocusRequester,
    isCurrentPage: Boolean,
) {
    // Pages that are not current get a plain Modifier, so the shared requester never points at
    // more than one page.
    val focusModifier = if (isCurrentPage) Modifier.focusRequester(focusRequester) else Modifier
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // focusable() makes the text block a single focus target, while the picture below stays
        // outside it.
        Column(
            modifier = focusModifier
                .focusable()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Marking the title as a heading lets accessibility services jump between pages by
            // their titles.
            Text(
                text = page.title,
                modifier = Modifier.semantics { heading() },
                color = colors.n,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            Text(
                text = page.description,
                color = colors.n,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        // weight(1f) gives the picture all the height left after the text, and Fit keeps the whole
        // picture inside that space. A null description leaves it out of accessibility reading.
        Image(
            painter = painterResource(page.imageRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * The tutorial's button, labelled with the current page's button text: it turns to the next page,
 * and on the last page ends the tutorial through [onEndTutorial].
 */
@Composable
fun TutorialButtons(
    modifier: Modifier,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    pages: List<TutorialPageItem>,
    onEndTutorial: () -> Unit,
    buttonColor: Color,
    textColor: Color,
    isLoggedIn: Boolean,
) {
    // currentPage is pager state read during composition, so the label and the click target update
    // on every page change.
    val currentPage = pagerState.currentPage
    // The test uses >= rather than ==, so an empty list counts as the last page. Its lastIndex is
    // -1 and page 0 is at or past it, so a click ends the tutorial.
    val isLastPage = currentPage >= pages.lastIndex
    Button(
        onClick = {
            if (isLastPage) {
                onEndTutorial()
            } else {
                // The page number is captured from this composition. For example, a click on page
                // 1 of 3 scrolls to page 2.
                coroutineScope.launch { pagerState.animateScrollToPage(currentPage + 1) }
            }
        },
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = buttonColor, contentColor = textColor),
    ) {
        // getOrNull gives an empty label for an index outside the list instead of throwing.
        Text(text = pages.getOrNull(currentPage)?.buttonText.orEmpty())
    }
}

/** A dialog with [title], [message] and one button labelled [confirmLabel]. */
@Composable
fun AlertMessageDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    confirmLabel: String,
) {
    // A tap outside the dialog or a back press calls onDismiss, not onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) { Text(confirmLabel) }
        },
        title = { Text(title) },
        text = { Text(message) },
    )
}
