/*
 * Interface exposing the shared ExecutorModuleCompanion singleton as its Companion field.
 */
package app.download.di;

public interface ExecutorModule {
    public static final ExecutorModuleCompanion Companion = ExecutorModuleCompanion.INSTANCE;
}
