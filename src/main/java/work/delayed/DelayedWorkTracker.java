/*
 * Groups a scheduler, a clock and a task executor with an initially empty map of pending entries.
 * The constructor only stores them, and TAG is created once through Logger.create.
 */
package work.delayed;

import timing.Clock;

import worker.Logger;
import worker.TaskExecutor;

import java.util.HashMap;

public final class DelayedWorkTracker {

  public static final String TAG = Logger.create("DelayedWorkTracker");

  public final Scheduler scheduler;
  public final Clock clock;
  public final TaskExecutor workSpec;
  public final HashMap pending;

  public DelayedWorkTracker(Scheduler scheduler, Clock clock, TaskExecutor workSpec) {
    this.scheduler = scheduler;
    this.clock = clock;
    this.workSpec = workSpec;

    pending = new HashMap<>();
  }
}
