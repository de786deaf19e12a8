/*
 * A singleton BookStatus that stands for the fetching state. Equality is by type, the hash is
 * fixed, and the constructor passes its argument to BookStatus.
 */
package app.reader.state2;

public final class Fetching extends BookStatus {
    public static final Fetching INSTANCE = new Fetching(null);

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Fetching);
    }

    public final int hashCode() {
        return 1227186599;
    }

    public final String toString() {
        return "Fetching";
    }

    public Fetching(Object obj) {
        super(obj);
    }
}
