package app.download.di;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Singleton holder for the module's factory methods; reach it through INSTANCE.
 */
public final class ExecutorModuleCompanion {
    public static final ExecutorModuleCompanion INSTANCE = new ExecutorModuleCompanion();

    /**
     * Returns a MutableSharedFlow with no replay and one buffer slot.
     */
    public final MutableSharedFlow<Object> createClock() {
        return SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    }
}
