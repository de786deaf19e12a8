/*
 * Empty class with no fields or methods; it carries no state.
 */
package http.call;

public final class CallMarker {}
