/*
 * Contract for a service that can be stopped with shutdown and queried with isRunning.
 */
package pairs;

public interface Service2 {
    void shutdown();
    boolean isRunning();
}
