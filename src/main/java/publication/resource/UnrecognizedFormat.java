/*
 * ResourceFormat singleton for a resource whose format could not be inferred. It has a fixed
 * message and a null cause, and equality is by type alone.
 */
package publication.resource;

public final class UnrecognizedFormat extends ResourceFormat {
    public static final UnrecognizedFormat INSTANCE = new UnrecognizedFormat("Format of resource could not be inferred.", null);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnrecognizedFormat)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1116574922;
    }

    @Override
    public final String toString() {
        // Prints as NotRecognized, which differs from the message returned by b().
        return "NotRecognized";
    }

    public UnrecognizedFormat(String message, ro.q cause) {
        super(message, cause);
    }
}
