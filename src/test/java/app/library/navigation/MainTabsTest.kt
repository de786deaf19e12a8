/*
 * Builds the library tab graph on a bare NavHostController and checks its start destination and
 * that the search screen can be navigated to. The controller is given only a ComposeNavigator,
 * which serves composable destinations. The lambda from CapturedPair adds the destinations into
 * the graph builder.
 */
package app.library.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import com.evderio.reader.library_presentation.library.navigation.LibraryScreen
import com.evderio.reader.library_presentation.search.navigation.SearchScreen
import com.evderio.reader.navigation.graph.library.LibraryNavGraph
import navlambdas.CapturedPair
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 4: the main screen's tab graph, as MainScreen builds it, starts at the library and offers the search. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun libraryGraphStartsAtLibraryScreenAndHasSearch() {
        val tabs = NavHostController(RuntimeEnvironment.getApplication())
        tabs.navigatorProvider.addNavigator(ComposeNavigator())
        // Setting the graph navigates to its start, so currentDestination is non-null; the start,
        // LibraryNavGraph, must itself lead to LibraryScreen for the next check to pass.
        tabs.graph = tabs.createGraph(startDestination = LibraryNavGraph) { CapturedPair(18, PaddingValues(), tabs).invoke(this) }
        assertTrue(tabs.currentDestination!!.hasRoute(LibraryScreen::class))
        tabs.navigate(SearchScreen)
        assertTrue(tabs.currentDestination!!.hasRoute(SearchScreen::class))
    }
}
