/*
 * A singleton BookStatus for the opening state. Equality is by type, the hash is fixed, and the
 * constructor's argument is passed to BookStatus.
 */
package app.reader.state2;

public final class Opening extends BookStatus {
    public static final Opening INSTANCE = new Opening(null);

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Opening);
    }

    public final int hashCode() {
        return -1508344135;
    }

    public final String toString() {
        return "Opening";
    }

    public Opening(Object obj) {
        super(obj);
    }
}
