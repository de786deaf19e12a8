/*
 * Answers a() by calling source.m with the enabled flag fixed at construction, so each call asks
 * source again and nothing is cached.
 */
package app.ui;

import app.ui.r_2;
import app.ui.z1_2;

public final class PositionProvider implements r_2 {
    public final boolean enabled;
    public final z1_2 source;

    public PositionProvider(z1_2 source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }

    @Override
    public final long a() {
        return source.m(enabled);
    }
}
