/*
 * Process-wide composition local, created once at class load from a DeferredFactory, alongside a
 * singleton instance.
 */
package ui2;

import androidx.compose.runtime.b_2;

import app.reader.format.DeferredFactory;

public final class SharedDefaults {
    public static final androidx.compose.runtime.ProvidableCompositionLocal sharedState;
    public static final SharedDefaults INSTANCE = new SharedDefaults();

    static {
        sharedState = b_2.n(new DeferredFactory(3));
    }
}
