/*
 * Shared Clock that sends every now2 call to the clock that Clocks picked at class load.
 */
package app.time;

import kotlinx.datetime.Instant;

public final class DefaultClock implements Clock {
    public static final DefaultClock INSTANCE = new DefaultClock();

    @Override
    public final Instant now2() {
        return Clocks.clock.now2();
    }
}
