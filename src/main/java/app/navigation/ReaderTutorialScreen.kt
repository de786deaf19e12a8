package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.ui3.TutorialViewModel
import app.ui3.UiHelpers

/**
 * The reader tutorial route: the tutorial steps shown over the reader, with the tutorial's view
 * model taken from the route's view model store.
 */
@Composable
internal fun ReaderTutorialScreen(
    viewModel: TutorialViewModel?,
    navController: NavHostController,
) {
    UiHelpers.showTutorialScreen(viewModel, navController, currentComposer, 0)
}
