/*
 * Exposes one shared default dispatcher constant built with tag 1.
 */
package app.dispatch2;

import androidx.annotation.NonNull;

import app.compat.CompatHolder;

public interface DispatcherDefaults {
    @NonNull
    CompatHolder DEFAULT_DISPATCHER = new CompatHolder(1);
}
