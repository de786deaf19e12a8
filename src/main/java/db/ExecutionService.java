package db;

import java.util.concurrent.Executor;

/**
 * Holds the executor that the storage and sync layer runs its background work on.
 */
public class ExecutionService {
    public final Executor executor;

    public ExecutionService(Executor executor) { this.executor = executor; }
}
