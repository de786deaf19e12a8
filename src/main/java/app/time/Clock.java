package app.time;

import kotlinx.datetime.Instant;

/**
 * A clock that provides access to the current instant.
 */
public interface Clock {
    /**
     * Returns the current instant.
     */
    public abstract Instant now2();

    /**
     * A constant on the interface; every reference shares the one ClockCompanion.INSTANCE.
     */
    ClockCompanion Companion = ClockCompanion.INSTANCE;
}
