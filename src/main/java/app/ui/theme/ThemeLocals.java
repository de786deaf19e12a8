/*
 * Holds LocalSpacing, a composition local created from a DeferredFactory built with argument 14.
 */
package app.ui.theme;

import androidx.compose.runtime.ProvidableCompositionLocal;

import app.reader.format.DeferredFactory;

public abstract class ThemeLocals {
    public static final ProvidableCompositionLocal LocalSpacing = androidx.compose.runtime.b_2.n(new DeferredFactory(14));
}
