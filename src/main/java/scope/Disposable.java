package scope;

/** A handle to something registered that can be released: dispose() releases it. */
public interface Disposable {
    void dispose();
}
