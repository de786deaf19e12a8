/*
 * Interface whose only member is a Companion constant bound to ReaderState.INSTANCE.
 */
package app.fetch;

public interface FetchConfig {
    ReaderState Companion = ReaderState.INSTANCE;
}
