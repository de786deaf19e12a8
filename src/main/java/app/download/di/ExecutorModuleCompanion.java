package app.download.di;

import flow.Clock;
import flow.FlowUtils;

/**
 * Singleton holder for the module's factory methods; reach it through INSTANCE.
 */
public final class ExecutorModuleCompanion {
    public static final ExecutorModuleCompanion INSTANCE = new ExecutorModuleCompanion();

    /**
     * Returns the FlowUtils.sharedFlow result typed as a Clock.
     */
    public final Clock createClock() {
        return FlowUtils.sharedFlow(0, 1, null, 4);
    }
}
