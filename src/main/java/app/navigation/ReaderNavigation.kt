package app.navigation

import androidx.compose.runtime.Composable
import app.json.ReaderUiUtils
import app.reader.state2.NavigateBack

/**
 * The reader screen of the reader route: the reader's navigation events go back on
 * [NavigateBack], and its menu opens the reader tutorial.
 */
@Composable
internal fun ReaderNavigation(
    onBack: () -> Unit,
    navigateToTutorial: () -> Unit,
) {
    ReaderUiUtils.BookReaderScreen(
        navigation = { event: Any? -> if (event is NavigateBack) onBack() },
        menuNavigation = { _: Any? -> navigateToTutorial() },
    )
}
