package d8

import android.content.Context
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy

// Navigation's public classes under the obfuscated names the first commit uses.

typealias b1_2 = androidx.navigation.NavGraph

typealias v0_2 = NavDestination

typealias o_2 = androidx.navigation.NavBackStackEntry

/** NavDestination's companion helpers. */
object t0_2 {
    /** The resource name of [id], or the id itself when it names no resource. */
    @JvmStatic
    fun a(context: Context, id: Int): String = NavDestination.getDisplayName(context, id)

    /** [destination] and its parent graphs, innermost first. */
    @JvmStatic
    fun b(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}

typealias e0_2 = androidx.navigation.NavController

/** navigate(route, navOptions) with the navigator extras left at their default (bit 4 of [defaults]). */
fun androidx.navigation.NavController.Companion.l(
    controller: androidx.navigation.NavController,
    route: String,
    navOptions: androidx.navigation.NavOptions?,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) = controller.navigate(route, navOptions)
