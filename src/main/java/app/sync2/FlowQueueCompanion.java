package app.sync2;

/**
 * The companion of FlowQueue, which holds no state of its own.
 */
public final class FlowQueueCompanion {
}
