/*
 * Builds the root-level navigation as three nested graphs, each with its own start destination and
 * all sharing the root controller. The root graph opens the main screen, the reader graph hands
 * its screens to ReaderNavGraphBuilder, and the first-time tutorial graph shows a single tutorial
 * screen.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.evderio.reader.book_reader_presentation.navigation.BookReaderNavigation
import com.evderio.reader.navigation.FirstTimeTutorialScreen
import com.evderio.reader.navigation.RootNavigationGraph
import com.evderio.reader.navigation.graph.first_tutorial.FirsTimeTutorialNavGraph
import com.evderio.reader.navigation.graph.reader.ReaderNavGraph
import com.evderio.reader.ui.MainScreen
import app.ui3.TutorialScreen

internal fun NavGraphBuilder.RootNavGraphBuilder(
    rootNavController: NavHostController,
) {
    navigation<RootNavigationGraph>(startDestination = MainScreen) {
        composable<MainScreen> {
            MainScreenNavigation(rootNavController, null, null)
        }
    }

    // The start destination is given here as a class, while the other two graphs pass route
    // objects.
    navigation<ReaderNavGraph>(startDestination = BookReaderNavigation::class) {
        ReaderNavGraphBuilder(navController = rootNavController)
    }

    navigation<FirsTimeTutorialNavGraph>(startDestination = FirstTimeTutorialScreen) {
        composable<FirstTimeTutorialScreen> {
            TutorialScreen()
        }
    }
}
