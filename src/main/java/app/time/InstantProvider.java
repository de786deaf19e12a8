package app.time;

/**
 * Implementations convert themselves into an Instant from this package.
 */
public interface InstantProvider {
    Instant toInstant();
}
