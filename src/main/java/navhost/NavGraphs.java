/*
 * Calls NavHost's compiled entry point directly and builds its default mask from the null
 * arguments, so each null argument takes NavHost's default.
 */
package navhost;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavHostKt;
import java.util.Map;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

/**
 * Hosts a navigation graph with an explicit composer. A null argument takes NavHost's default;
 * the pop transitions always follow the enter and exit ones.
 */
public final class NavGraphs {
    private NavGraphs() {
    }

    public static void host(NavHostController navController, Object startDestination, Modifier modifier,
            Alignment contentAlignment, KClass<?> route, Map typeMap, Function1 enterTransition,
            Function1 exitTransition, Function1 sizeTransform, Function1 builder, Composer composer, int changed) {
        // Bit n marks parameter n as defaulted. Bits 8 and 9 are the pop transitions, which are
        // passed as null and always defaulted. With a null modifier and a null route, the mask is
        // 0x300 | 0x4 | 0x10 = 0x314.
        int defaults = (1 << 8) | (1 << 9);
        if (modifier == null) defaults |= 1 << 2;
        if (contentAlignment == null) defaults |= 1 << 3;
        if (route == null) defaults |= 1 << 4;
        if (typeMap == null) defaults |= 1 << 5;
        if (enterTransition == null) defaults |= 1 << 6;
        if (exitTransition == null) defaults |= 1 << 7;
        // The builder has no bit, so it is always used as given.
        if (sizeTransform == null) defaults |= 1 << 10;
        NavHostKt.NavHost(navController, startDestination, modifier, contentAlignment, route, typeMap,
                enterTransition, exitTransition, null, null, sizeTransform, builder, composer, changed, 0, defaults);
    }
}
