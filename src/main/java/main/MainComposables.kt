package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.database2.MainViewModel
import app.database2.NavigateState
import app.database2.RootViewModel
import app.navigation.RootNavGraphBuilder
import app.reader.state.Open
import app.reader7.AnnotationCounter
import app.ui.FlowDispatcher
import com.evderio.reader.navigation.RootNavigationGraph
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import com.evderio.reader.navigation.graph.first_tutorial.FirsTimeTutorialNavGraph

object MainComposables {
    /**
     * MainActivity's content: the root navigation host. It starts in the root graph while signed in and in the
     * first-time tutorial when signed out; a change of the account state sets the graph anew.
     */
    @JvmField
    val content: @Composable () -> Unit = {
        val rootViewModel: RootViewModel = hiltViewModel()
        val rootState by rootViewModel.rootUiState.collectAsStateWithLifecycle()
        val rootNavController = rememberNavController()
        // The main screen's navigation events (the reader a deep link opens) go to the root controller.
        val mainViewModel: MainViewModel = hiltViewModel()
        LaunchedEffect(mainViewModel, rootNavController) {
            mainViewModel.navigationEventsFlow.collect(FlowDispatcher(13, rootNavController, null))
        }
        // A book that the library opens (or whose awaited download finishes) is set as the open reader state.
        LaunchedEffect(mainViewModel, rootNavController) {
            mainViewModel.mainStateFlow.map { it.readerState }.distinctUntilChanged()
                .collect { if (it is Open) AnnotationCounter.navigateToReader(rootNavController, it.hashFile) }
        }
        DeepLinkMessages(mainViewModel)
        // On start, the notification permission is asked while the main view model finds it missing.
        val permissionLauncher = androidx.activity.compose.rememberLauncherForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.RequestPermission()
        ) {}
        @Suppress("UNCHECKED_CAST")
        if (mainViewModel.permissionState) LaunchedEffect(permissionLauncher, block =
            app.ui.DispatchingSuspendLambda(permissionLauncher, null, 14) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
        val startDestination: Any =
            if (rootState.navigateState == NavigateState.SignOut) FirsTimeTutorialNavGraph else RootNavigationGraph
        NavHost(rootNavController, startDestination = startDestination) {
            RootNavGraphBuilder(rootNavController)
        }
    }
}
