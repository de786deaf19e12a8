/*
 * Renders the tutorial as a horizontal pager whose pages come from TutorialViewModel2, in one of
 * four layouts chosen from the window size class. TutorialScreen collects the view model's UI
 * state and draws nothing until pages exist. It then builds one PagerState and coroutine scope and
 * hands them to the chosen layout. Every layout animates its background toward the current page's
 * color, moves focus once the pager settles, and composes TutorialPageContent, PageIndicators and
 * TutorialButtons. Login runs through the same screen: the view model emits intents that an
 * activity result launcher starts, and results go back to onLoginResult. Errors are held in local
 * state and shown in a dialog.
 */
@file:JvmName("TutorialKt")

package app.ui3

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.evderio.reader.app.R
import kotlinx.coroutines.CoroutineScope
import app.ui.theme.TutorialColors
import mh.TutorialPageItem
import app.reader7.isLandscapeScreen
import app.reader7.isLargeScreen
import app.reader7.isTabletScreen
import app.login.LoginError
import f1.n
import f1.o

@JvmField
val backgroundImages: List<Int> = listOf(
    R.drawable.background1_tutorial,
    R.drawable.background2_tutorial,
    R.drawable.background3_tutorial,
    R.drawable.background4_tutorial
)

/**
 * The main composable for the Tutorial screen.
 * It picks a layout from the window size class once tutorial pages are available
 * and hosts the login error dialog.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun TutorialScreen(
    viewModel: TutorialViewModel2 = hiltViewModel()
) {
    // The cast throws ClassCastException if the composition's context is not an Activity;
    // calculateWindowSizeClass needs the Activity to measure its window.
    val activity = LocalContext.current as Activity
    val windowSizeClass = calculateWindowSizeClass(activity)
    // All three flags come from the same window size class. The large-screen flag is checked first
    // below, so a large window never reaches the tablet branch.
    val screenSize = isLargeScreen(windowSizeClass)
    val isTablet = isTabletScreen(windowSizeClass)
    val isLandscape = isLandscapeScreen(windowSizeClass)

    // Keyed on the large-screen flag, so the view model is told on first composition and again
    // whenever the window crosses into or out of the large class, for example after a rotation or
    // resize.
    LaunchedEffect(screenSize) {
        viewModel.onScreenSizeChanged(screenSize)
    }

    val uiState by viewModel.uiState.collectAsState()
    // Declared above the early return so a pending error is kept across recompositions in which
    // pages are empty.
    var loginError by remember { mutableStateOf<LoginError?>(null) }

    // Until the view model supplies at least one page, nothing is drawn and every later call is
    // skipped, including the login launcher and the login event collection; they start only once
    // pages exist.
    if (uiState.pages.isEmpty()) {
        return
    }

    // The page count is given as a lambda, so the pager reads the current list size whenever it
    // needs it rather than a size captured when the state was first remembered.
    val pagerState = rememberPagerState { uiState.pages.size }
    val coroutineScope = rememberCoroutineScope()

    // Branch order: large and landscape first, then large otherwise, then tablet, with the phone
    // layout as the fallback.
    if (screenSize) {
        if (isLandscape) {
            LandscapeTutorialScreen(
                pagerState,
                coroutineScope,
                uiState.pages,
                uiState.showIndicators,
                uiState.account.isLoggedIn(),
                { viewModel.endTutorial() }
            )
        } else {
            LargeTutorialScreen(
                pagerState,
                coroutineScope,
                uiState.pages,
                uiState.showIndicators,
                uiState.account.isLoggedIn(),
                { viewModel.endTutorial() }
            )
        }
    } else if (isTablet) {
        TabletTutorialScreen(
            pagerState,
            coroutineScope,
            uiState.pages,
            uiState.showIndicators,
            uiState.account.isLoggedIn(),
            { viewModel.endTutorial() }
        )
    } else {
        // Unlike the other three calls, isLoggedIn comes before showIndicators here, matching this
        // layout's own parameter order.
        PortraitTutorialScreen(
            pagerState,
            coroutineScope,
            uiState.pages,
            uiState.account.isLoggedIn(),
            uiState.showIndicators,
            { viewModel.endTutorial() }
        )
    }

    // The launcher is registered during composition, and each activity result is forwarded
    // unchanged to the view model.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onLoginResult(result)
    }

    // Keyed on Unit, so collection starts once when this point is first composed and is cancelled
    // when the screen leaves composition. Login intents go to the launcher, and errors land in
    // loginError, which brings up the dialog below.
    LaunchedEffect(Unit) {
        viewModel.collectLoginEvents(
            onLoginIntent = { intent -> loginLauncher.launch(intent) },
            onLoginError = { error -> loginError = error }
        )
    }

    // Copied to a local because a delegated var cannot be smart cast to non-null.
    val error = loginError
    if (error != null) {
        val title = stringResource(R.string.login_error_title)
        // Reads the message of the exception's cause. An exception without a cause, or a cause
        // without a message, always falls to the generic description.
        val message = error.exception.cause?.message
        // Error code "9" with an "Issued at time" cause gets the clock skew description.
        val description = if (message != null && error.code == "9" &&
            message.contains("Issued at time", ignoreCase = true)
        ) {
            stringResource(R.string.description_login_clock_skew_error)
        } else {
            // The generic text formats the error's own description into the string resource.
            stringResource(R.string.description_login_error, error.description)
        }
        // Both callbacks clear loginError, so either way of dismissing the dialog removes it on
        // the next recomposition.
        AlertMessageDialog(
            { loginError = null },
            { loginError = null },
            title,
            description,
            stringResource(R.string.title_got_it)
        )
    }
}

/**
 * Layout for large screens in landscape: pager on top, indicators and buttons below.
 *
 * @param pagerState The state for the HorizontalPager.
 * @param coroutineScope The scope for launching coroutines, like animating the pager.
 * @param pages The tutorial pages.
 * @param showIndicators Whether the page indicators are shown.
 * @param isLoggedIn Passed on to the tutorial buttons.
 * @param onEndTutorial Callback to end the tutorial.
 */
@Composable
fun LandscapeTutorialScreen(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    pages: List<TutorialPageItem>,
    showIndicators: Boolean,
    isLoggedIn: Boolean,
    onEndTutorial: () -> Unit
) {
    // Targets the current page's color, or transparent when that page has none, and animates to it
    // over 600 ms. Swiping from a colored page to one without a color therefore fades the
    // background out instead of jumping.
    val backgroundColor by animateColorAsState(
        targetValue = pages[pagerState.currentPage].backgroundColor?.let { Color(it) } ?: Color.Transparent,
        animationSpec = tween(durationMillis = 600, easing = z.x_2.b)
    )
    val colors = TutorialColors.scheme
    // One requester is shared by every page, and each page is also told whether it is the current
    // one.
    val focusRequester = remember { FocusRequester() }
    var isFirstPage by remember { mutableStateOf(true) }

    // Moves focus to the page content after every page change but the first.
    LaunchedEffect(pagerState.settledPage) {
        // The first run of the effect comes from entering composition with the initial settled
        // page, not from a swipe, so it only clears the flag. Because the effect is keyed on
        // settledPage, later runs happen after a swipe has settled, not while it is in progress.
        if (isFirstPage) {
            isFirstPage = false
        } else {
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = h0.y2_2.k(
            h0.y2_2.l(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
            )
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As the only weighted child, the pager gets all the height left after the divider,
        // spacer, indicators and buttons are measured; the 0.75 value would matter only next to
        // other weights. collectionInfo with one row and pages.size columns lets accessibility
        // services announce the pager as a horizontal list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.75f)
                .semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = pages.size) }
        ) { page ->
            TutorialPageContent(pages[page], colors, focusRequester, page == pagerState.currentPage)
        }
        // A 1 dp line in colors.n at 30 percent alpha separates the pager from the controls below
        // it.
        HorizontalDivider(thickness = 1.dp, color = colors.n.copy(alpha = 0.3f))
        Spacer(modifier = Modifier.height(32.dp))
        if (showIndicators) {
            // The indicators get the same color twice, fully opaque for the current dot and at 30
            // percent alpha for the others. isTraversalGroup keeps the dots together in screen
            // reader order.
            PageIndicators(
                pagerState,
                pages,
                Modifier
                    .padding(vertical = 12.dp)
                    .semantics { isTraversalGroup = true },
                colors.n,
                colors.n.copy(alpha = 0.3f)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = h0.j_2.f
        ) {
            // With weights 1, 3 and 1, the buttons take the middle three fifths of the row. On a
            // 1000 px row each spacer gets 200 px and the buttons get 600 px.
            Spacer(modifier = Modifier.weight(1f))
            TutorialButtons(
                Modifier
                    .weight(3f)
                    .padding(vertical = 24.dp)
                    .semantics { isTraversalGroup = true },
                pagerState,
                coroutineScope,
                pages,
                onEndTutorial,
                colors.n,
                colors.o,
                isLoggedIn
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Layout for large screens that are not in landscape: full size pager with
 * indicators and buttons on the right half.
 */
@Composable
fun LargeTutorialScreen(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    pages: List<TutorialPageItem>,
    showIndicators: Boolean,
    isLoggedIn: Boolean,
    onEndTutorial: () -> Unit
) {
    // Uses getOrNull, so a current page index outside the list gives a transparent background
    // rather than an exception.
    val backgroundColor by animateColorAsState(
        targetValue = pages.getOrNull(pagerState.currentPage)?.backgroundColor?.let { Color(it) } ?: Color.Transparent,
        animationSpec = tween(durationMillis = 600, easing = z.x_2.b)
    )
    val colors = TutorialColors.scheme
    val focusRequester = remember { FocusRequester() }
    var isFirstPage by remember { mutableStateOf(true) }

    // Same focus rule as the landscape layout: the first run only clears isFirstPage.
    LaunchedEffect(pagerState.settledPage) {
        if (isFirstPage) {
            isFirstPage = false
        } else {
            focusRequester.requestFocus()
        }
    }

    // The Box stacks its two rows: the full-size pager is drawn first, and the controls row is
    // drawn after it, on top.
    Box(
        modifier = h0.y2_2.k(
            h0.y2_2.l(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
            )
        )
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Bottom
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = pages.size) }
            ) { page ->
                TutorialPageContent(pages[page], colors, focusRequester, page == pagerState.currentPage)
            }
        }
        // This overlay row pins its children to the bottom of the Box, over the pager.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // The spacer takes half the row width, and the Column's fillMaxSize then fills only
            // what remains. On a 1200 px wide screen, the indicators and buttons occupy the right
            // 600 px.
            Spacer(modifier = Modifier.fillMaxWidth(0.5f))
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = h0.j_2.d,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (showIndicators) {
                    PageIndicators(
                        pagerState,
                        pages,
                        Modifier
                            .padding(vertical = 12.dp)
                            .semantics { isTraversalGroup = true },
                        colors.n,
                        colors.n.copy(alpha = 0.3f)
                    )
                }
                TutorialButtons(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp, vertical = 16.dp)
                        .semantics { isTraversalGroup = true },
                    pagerState,
                    coroutineScope,
                    pages,
                    onEndTutorial,
                    colors.n,
                    colors.o,
                    isLoggedIn
                )
            }
        }
    }
}

/**
 * Layout for tablets: like the large screen layout, with the pager centered vertically.
 */
@Composable
fun TabletTutorialScreen(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    pages: List<TutorialPageItem>,
    showIndicators: Boolean,
    isLoggedIn: Boolean,
    onEndTutorial: () -> Unit
) {
    // Background animation, focus rule and overlay structure are the same as in
    // LargeTutorialScreen.
    val backgroundColor by animateColorAsState(
        targetValue = pages.getOrNull(pagerState.currentPage)?.backgroundColor?.let { Color(it) } ?: Color.Transparent,
        animationSpec = tween(durationMillis = 600, easing = z.x_2.b)
    )
    val colors = TutorialColors.scheme
    val focusRequester = remember { FocusRequester() }
    var isFirstPage by remember { mutableStateOf(true) }

    LaunchedEffect(pagerState.settledPage) {
        if (isFirstPage) {
            isFirstPage = false
        } else {
            focusRequester.requestFocus()
        }
    }

    Box(
        modifier = h0.y2_2.k(
            h0.y2_2.l(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
            )
        )
    ) {
        // The only difference from LargeTutorialScreen is this CenterVertically alignment of the
        // pager row, where the large layout aligns it to the bottom.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = pages.size) }
            ) { page ->
                TutorialPageContent(pages[page], colors, focusRequester, page == pagerState.currentPage)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            // Same half-width split as the large layout, so the controls column covers the right
            // half of the screen.
            Spacer(modifier = Modifier.fillMaxWidth(0.5f))
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = h0.j_2.d,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (showIndicators) {
                    PageIndicators(
                        pagerState,
                        pages,
                        Modifier
                            .padding(vertical = 12.dp)
                            .semantics { isTraversalGroup = true },
                        colors.n,
                        colors.n.copy(alpha = 0.3f)
                    )
                }
                TutorialButtons(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 36.dp, vertical = 16.dp)
                        .semantics { isTraversalGroup = true },
                    pagerState,
                    coroutineScope,
                    pages,
                    onEndTutorial,
                    colors.n,
                    colors.o,
                    isLoggedIn
                )
            }
        }
    }
}

/**
 * Layout for phones: pager on top, indicators and buttons below.
 */
@Composable
fun PortraitTutorialScreen(
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    pages: List<TutorialPageItem>,
    isLoggedIn: Boolean,
    showIndicators: Boolean,
    onEndTutorial: () -> Unit
) {
    // Same 600 ms background animation and focus rule as the other layouts.
    val backgroundColor by animateColorAsState(
        targetValue = pages[pagerState.currentPage].backgroundColor?.let { Color(it) } ?: Color.Transparent,
        animationSpec = tween(durationMillis = 600, easing = z.x_2.b)
    )
    val colors = TutorialColors.scheme
    val focusRequester = remember { FocusRequester() }
    var isFirstPage by remember { mutableStateOf(true) }

    LaunchedEffect(pagerState.settledPage) {
        if (isFirstPage) {
            isFirstPage = false
        } else {
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = h0.y2_2.k(
            h0.y2_2.l(
                Modifier
                    .fillMaxSize()
                    .background(backgroundColor, RectangleShape)
            )
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the pager all the height left after the divider, spacer, indicators and
        // buttons.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = pages.size) }
        ) { page ->
            TutorialPageContent(pages[page], colors, focusRequester, page == pagerState.currentPage)
        }
        HorizontalDivider(thickness = 1.dp, color = colors.n.copy(alpha = 0.3f))
        Spacer(modifier = Modifier.height(32.dp))
        if (showIndicators) {
            PageIndicators(
                pagerState,
                pages,
                Modifier
                    .padding(vertical = 12.dp)
                    .semantics { isTraversalGroup = true },
                colors.n,
                colors.n.copy(alpha = 0.3f)
            )
        }
        // The buttons span the full width with 16 dp padding on every side, instead of the 1:3:1
        // split used in the landscape layout.
        TutorialButtons(
            Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .semantics { isTraversalGroup = true },
            pagerState,
            coroutineScope,
            pages,
            onEndTutorial,
            colors.n,
            colors.o,
            isLoggedIn
        )
    }
}

/**
 * A row of dots, one per page; the current page's dot is filled.
 */
@Composable
fun PageIndicators(
    pagerState: PagerState,
    pages: List<TutorialPageItem>,
    modifier: Modifier,
    activeColor: Color,
    inactiveColor: Color
) {
    // Dots are 16 dp wide with 8 dp gaps, so four pages give a row 4 times 16 plus 3 times 8,
    // which is 88 dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (index in pages.indices) {
            // Follows currentPage rather than settledPage, so the filled dot can move before a
            // swipe has settled.
            val isSelected = index == pagerState.currentPage
            // The selected dot is filled and outlined in activeColor; the others have a
            // transparent fill and a 2 dp inactiveColor outline. With currentPage 1, for example,
            // the second dot is filled.
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .background(if (isSelected) activeColor else Color.Transparent, CircleShape)
                    .border(2.dp, if (isSelected) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
