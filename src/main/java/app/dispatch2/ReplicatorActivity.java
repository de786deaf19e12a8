/*
 * Uses a replicator source as the Holder value and keeps the database and core replicator beside
 * it. Activity is read from the core's status state, and reset is delegated to the core.
 */
package app.dispatch2;

public final class ReplicatorActivity extends Holder {
    public final DatabaseCopier database;
    public final AbstractReplicator core;

    public ReplicatorActivity(DatabaseCopier database, Replicator source, Replicator replicator) {
        super(source);
        this.database = database;
        this.core = replicator;
    }

    @Override
    public boolean isActive() {
        ReplicatorState stopped = ReplicatorState.STOPPED;
        AbstractReplicator core = this.core;
        ReplicatorState activityLevel;
        // The state is read inside a block synchronized on core.lock, so it is ordered with other
        // code synchronized on that lock.
        synchronized (core.lock) { activityLevel = core.status.state; }
        // Any state other than STOPPED counts as active, such as OFFLINE or IDLE, and so does a
        // null state.
        return !stopped.equals(activityLevel);
    }

    @Override
    public void reset() {
        core.reset();
    }
}
