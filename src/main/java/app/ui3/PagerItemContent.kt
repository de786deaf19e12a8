/*
 * Renders one page of a tutorial pager, choosing among four layouts by the integer variant. The
 * pager calls invoke with a page index, and that index picks the title, description and foreground
 * image from items. Background images are picked by pagerState.currentPage instead. So while a
 * page is being swiped in, it shows the settled page's background. In each layout that has text,
 * only the page whose index equals currentPage attaches the shared focusRequester, so the one
 * requester is bound to a single node at a time.
 */
package app.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import model.TutorialStep

/**
 * Instances are passed as the page-content lambda and hold everything a page needs. Any page index
 * the pager passes must be a valid index into items.
 */
class PagerItemContent(val variant: Int, val colorScheme: ColorScheme, val items: List<TutorialStep>, val pagerState: PagerState, val focusRequester: FocusRequester ) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(HorizontalPager: PagerScope, page: Int) {
        // Variants 0, 1 and 2 have their own layouts; every other value, negative ones included,
        // falls to the else layout.
        when(variant) {
            0 -> {
                // Vertical layout: both children use weight(1f), so the text block and the image
                // block each get half the height.
                Column(
                    modifier = Modifier.fillMaxSize(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the current page takes focus; the texts are read as one merged node
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 90.dp)
                            .then(if (page == pagerState.currentPage) Modifier.focusRequester(focusRequester) else Modifier)
                            .focusable(true)
                            .semantics(mergeDescendants = true) {
                                // Title and description are joined with one space, e.g. "Welcome"
                                // and "Swipe to continue" become "Welcome Swipe to continue". This
                                // merged node is what a screen reader announces.
                                contentDescription = "${items[page].title} ${items[page].description}"
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Semantics are cleared on each Text so its words are not read a second
                        // time inside the merged parent.
                        Text(
                            text = items[page].title,
                            modifier = Modifier.clearAndSetSemantics { },
                            color = colorScheme.background,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineLarge,
                        )
                        // This Spacer adds a fixed 16dp gap between title and description.
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = items[page].description,
                            modifier = Modifier.clearAndSetSemantics { },
                            color = colorScheme.background,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    // The whole image area is hidden from accessibility, since both images carry
                    // no description.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .weight(1f)
                            .clearAndSetSemantics { }
                    ) {

                        // With exactly one step, the last background is used whatever currentPage
                        // is: with three backgrounds that is index 2. Otherwise the index is
                        // currentPage, so backgroundImages must have an entry for every page the
                        // pager can settle on.
                        val image = backgroundImages[if(items.size == 1) backgroundImages.size - 1 else pagerState.currentPage]

                        // The background is composed first, so the step image below is drawn over
                        // it. ContentScale.None keeps its intrinsic pixel size, and it is anchored
                        // at the bottom centre.
                        Image(painter = painterResource(id = image), contentDescription = null, modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(1f), contentScale = ContentScale.None)

                        // Fit scales the step image down, keeping its aspect ratio, so the whole
                        // image fits inside the half-height box.
                        Image(
                            painter = painterResource(id = items[page].imageRes),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
            // Image-only layout: no text, no focusable node and no semantics, so focusRequester is
            // never attached in this variant.
            1 -> {
                BoxWithConstraints(modifier = Modifier.fillMaxSize(1f)) {
                    Image(
                        painter = painterResource(id = items[page].imageRes),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(1f),
                        contentScale = ContentScale.Fit
                    )
                }

            }
            // Side-by-side layout with images on the left and text on the right. Row children are
            // aligned to the bottom edge.
            2 -> {
                Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxSize(1f)) {

                    // Image
                    Box(
                        modifier = Modifier.fillMaxWidth(0.5f).fillMaxHeight()
                            .clearAndSetSemantics {
                            },
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // Unlike variant 0, there is no single-step fallback here; the background
                        // index is always currentPage.
                        Image(
                            painter = painterResource(id = backgroundImages[pagerState.currentPage]),
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.BottomCenter),
                            contentScale = ContentScale.None
                        )

                        // Crop scales the step image to fill its bounds and clips any overflow,
                        // inside a 12dp horizontal inset.
                        Image(
                            painter = painterResource(id = items[page].imageRes),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.BottomCenter),
                            contentScale = ContentScale.Crop
                        )
                    }

                        // The image Box has already taken half the row width through
                        // fillMaxWidth(0.5f). weight(0.5f) then gives this column the remaining
                        // space, and it keeps the same current-page-only focus rule as variant 0.
                        Column(
                            modifier = Modifier.weight(0.5f).fillMaxHeight()
                                .then(if (page == pagerState.currentPage) Modifier.focusRequester(focusRequester) else Modifier)
                                .focusable(true)
                                .semantics(mergeDescendants = true) {
                                    // The merged description is built the same way as in variant
                                    // 0, so every text layout announces the same string.
                                    contentDescription = "${items[page].title} ${items[page].description}"
                                },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // fillMaxSize(0.1f) takes a tenth of the column's height, pushing the
                            // title down from the top by that amount.
                            Spacer(modifier = Modifier.fillMaxSize(0.1f))
                            // The title is narrowed by 24dp on each side before it is centred.
                            Text(
                                text = items[page].title,
                                modifier = Modifier.padding(horizontal = 24.dp)
                                    .fillMaxWidth(1f)
                                    .clearAndSetSemantics { },
                                color = colorScheme.background,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.headlineLarge,
                            )
                            // The description gets a wider 42dp side inset plus 24dp above and
                            // below, which also spaces it from the title.
                            Text(
                                text = items[page].description,
                                modifier = Modifier.padding(horizontal = 42.dp, vertical = 24.dp)
                                    .fillMaxWidth(1f)
                                    .clearAndSetSemantics { },
                                color = colorScheme.background,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.titleSmall,
                            )
                        }
                    }

            }
            else -> {
                // Fallback side-by-side layout: no verticalAlignment is given, so children sit at
                // the Row's default top alignment.
                Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxSize(1f)) {

                    // Image
                    Box(
                        modifier = Modifier.fillMaxWidth(0.5f)
                            .clearAndSetSemantics {
                            }
                    ) {
                        // FillHeight scales the background to the Box's height, keeping its aspect
                        // ratio. With no align modifier it sits at the Box's default top-start
                        // position.
                        Image(
                            painter = painterResource(id = backgroundImages[pagerState.currentPage]),
                            contentDescription = null,
                            contentScale = ContentScale.FillHeight,
                        )

                        // fillMaxHeight lets Crop fill the full height of the Box, anchored at the
                        // bottom centre.
                        Image(
                            painter = painterResource(id = items[page].imageRes),
                            contentDescription = null,
                            modifier = Modifier.padding(horizontal = 12.dp).align(Alignment.BottomCenter).fillMaxHeight(),
                            contentScale = ContentScale.Crop
                        )
                    }

                    // The text column takes the other half of the row and carries the shared
                    // focusRequester only on the current page.
                    Column(
                        modifier = Modifier.weight(0.5f).fillMaxHeight()
                            .then(if (page == pagerState.currentPage) Modifier.focusRequester(focusRequester) else Modifier)
                            .focusable(true)
                            .semantics(mergeDescendants = true) {
                                // It announces the same title-space-description string as the
                                // other text layouts.
                                contentDescription = "${items[page].title} ${items[page].description}"
                            },
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The spacer lowers the title by ten percent of the column height, as in
                        // variant 2.
                        Spacer(modifier = Modifier.fillMaxSize(0.1f))
                        // The title uses bold headline type with 24dp side padding.
                        Text(
                            text = items[page].title,
                            modifier = Modifier.padding(horizontal = 24.dp)
                                .fillMaxWidth(1f)
                                .clearAndSetSemantics { },
                            color = colorScheme.background,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.headlineLarge,
                        )
                        // The description uses semibold small title type with 42dp side and 24dp
                        // vertical padding, and its semantics are cleared so it is read only
                        // through the merged parent.
                        Text(
                            text = items[page].description,
                            modifier = Modifier.padding(horizontal = 42.dp, vertical = 24.dp)
                                .fillMaxWidth(1f)
                                .clearAndSetSemantics { },
                            color = colorScheme.background,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            }
        }
    }
}
