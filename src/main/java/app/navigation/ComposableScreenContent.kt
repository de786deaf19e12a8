/*
 * Registers the two reader destinations on a navigation graph, both driven by the same
 * NavHostController passed in. The book reader screen slides into and out of its container, pops
 * the back stack when going back, and can push the tutorial screen. The tutorial screen uses
 * horizontal slides for every transition instead.
 */
package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.license.StateConfigurer
import com.evderio.reader.book_reader_presentation.navigation.BookReaderNavigation
import com.evderio.reader.navigation.ReaderTutorialNavigation

internal fun NavGraphBuilder.ReaderNavGraphBuilder(
    navController: NavHostController
) {
    // The forward and pop transitions reuse the same pair of functions, so pushing and popping
    // this screen animate alike.
    composable<BookReaderNavigation>(
        enterTransition = StateConfigurer::slideIntoContainer,
        exitTransition = StateConfigurer::slideOutOfContainer,
        popEnterTransition = StateConfigurer::slideIntoContainer,
        popExitTransition = StateConfigurer::slideOutOfContainer,
        content = {
            ReaderNavigation(
                onBack = { navController.popBackStack() },
                navigateToTutorial = { navController.navigate(ReaderTutorialNavigation) }
            )

        })
    composable<ReaderTutorialNavigation>(
        enterTransition = StateConfigurer::slideInHorizontally,
        exitTransition = StateConfigurer::slideOutHorizontally,
        popEnterTransition = StateConfigurer::slideInHorizontally,
        popExitTransition = StateConfigurer::slideOutHorizontally,
        content = {
            ReaderTutorialScreen(null, navController)
        },
    )
}
