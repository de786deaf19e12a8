package app.publication.errors;

/**
 * The publication does not allow copying its text at all.
 */
public final class UnlimitedCopyError extends ReaderError {
    public static final UnlimitedCopyError INSTANCE = new UnlimitedCopyError();

    private UnlimitedCopyError() {
    }

    @Override
    public String toString() {
        return "CopyNotAllowed";
    }
}
