/*
 * Navigator for dialog destinations: it pushes each navigated entry onto the shared state in
 * order, and it pops through popWithTransition. After a pop, it completes the transitions of
 * entries listed after the popped one.
 */
package navigation.compose

import androidx.compose.runtime.Composer

import navigation.NavBackStackEntry
import navigation.NavDestination
import navigation.NavOptions
import navigation.Navigator

@androidx.navigation.Navigator.Name("dialog")
class DialogNavigator : Navigator<NavDestination>() {

  override fun createDestination(): NavDestination {
    return Destination(this)
  }

  override fun navigate(
    entries: List<NavBackStackEntry>,
    navOptions: NavOptions?,
    navigatorExtras: androidx.navigation.Navigator.Extras?
  ) {
    entries.forEach { entry ->
      state.push(entry)
    }
  }

  override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
    state.popWithTransition(popUpTo, savedState)
    // Entries after the popped one no longer need to stay in transition.
    val indexToPop = state.transitionsInProgress.value.indexOf(popUpTo)
    // If popUpTo is absent from the list, indexOf gives -1 and every listed entry is marked
    // complete.
    state.transitionsInProgress.value.forEachIndexed { index, entry ->
      if (index > indexToPop) {
        state.markTransitionComplete(entry)
      }
    }
  }

  class Destination(
    navigator: DialogNavigator
  ) : NavDestination(navigator) {
    @JvmField
    val content: (NavBackStackEntry, Composer, Int) -> Unit = { _, _, _ -> }
  }

  companion object
}
