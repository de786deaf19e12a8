package app.reader.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import kotlin.jvm.functions.Function1;

/**
 * Calls navigation-compose's NavHost with an explicit composer, which only Java can do. The parameters
 * are NavHost's own, in its order, so the caller's changed bits keep their meaning; the size transform
 * is left to its default.
 */
final class NavHostCalls {
    private NavHostCalls() {
    }

    static void navHost(NavHostController navController, NavGraph graph, Modifier modifier, Alignment contentAlignment,
            Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition,
            Function1 popExitTransition, Composer composer, int changed) {
        NavHostKt.NavHost(navController, graph, modifier, contentAlignment, enterTransition, exitTransition,
                popEnterTransition, popExitTransition, null, composer, changed, 0x100);
    }
}
