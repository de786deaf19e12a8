package events;

/** Told of each {@link Event} where it is registered. */
public interface EventListener {
    void onEvent(Event event);
}
