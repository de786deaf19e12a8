package app.publication.errors;

/**
 * The publication's copy allowance is used up.
 */
public final class NoCopyError extends ReaderError {
    public static final NoCopyError INSTANCE = new NoCopyError();

    private NoCopyError() {
    }

    @Override
    public String toString() {
        return "CopyLimitReached";
    }
}
