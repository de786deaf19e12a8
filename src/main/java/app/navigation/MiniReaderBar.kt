package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import app.database2.MainViewModel
import app.reader7.AnnotationCounter
import app.ui.theme.ThemeColors
import app.ui3.AppUtils

/**
 * The mini "continue reading" bar under the library tabs: while the mini reader is on, the book
 * last opened, with its cover, title and authors; a tap opens it in the reader. The state is the
 * activity's MainViewModel, the one the root host holds.
 */
@Composable
internal fun MiniReaderBar(rootNavController: NavHostController) {
    val mainViewModel: MainViewModel = hiltViewModel(LocalContext.current as ComponentActivity)
    val mainState by mainViewModel.mainStateFlow.collectAsStateWithLifecycle()
    val miniReader = mainState.miniReaderStateUi
    val book = miniReader.miniReaderData
    if (miniReader.isVisible && book != null) {
        val openReader: () -> Unit = { AnnotationCounter.navigateToReader(rootNavController, book.hashFile) }
        // Drawn in the app's colour scheme, whose background is the on-colour of its secondaryContainer (the bar's
        // texts and its background); Material's default scheme, which the screens around it get, has them alike.
        MaterialTheme(ThemeColors.lightColors) {
            AppUtils.miniReaderHeader(
                Modifier.clickable(onClick = openReader), book.bookCoverUrl, book.publicationName, book.autors, openReader,
                currentComposer, 0,
            )
        }
    }
}
