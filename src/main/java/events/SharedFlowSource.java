/*
 * Contract for a type that exposes its events as a FlowStream.
 */
package events;

import flow.FlowStream;

public interface SharedFlowSource {
    FlowStream getFlow();
}
