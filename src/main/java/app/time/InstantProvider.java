package app.time;

import kotlinx.datetime.Instant;

/**
 * Implementations convert themselves into an Instant, the one the clocks beside it give.
 */
public interface InstantProvider {
    Instant toInstant();
}
