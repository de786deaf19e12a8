package app.license;

/** Result of dispatching an event in {@link ActionResolver}. */
public abstract class RenderResult {}
