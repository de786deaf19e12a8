package db;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

/**
 * Runs its tasks one at a time, in the order given, on the executor it wraps.
 */
public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public SerialExecutor(Executor executor) { this.executor = executor; }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            // The next task starts even when this one throws.
            try { command.run(); }
            finally { scheduleNext(); }
        });
        if (active == null) { scheduleNext(); }
    }

    public synchronized void scheduleNext() {
        active = tasks.poll();
        if (active != null) { executor.execute(active); }
    }
}
