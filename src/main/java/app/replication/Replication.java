/*
 * A Result that carries a long progress count. Equality compares only progress, and the hash is
 * Long.hashCode of it.
 */
package app.replication;

public final class Replication implements Result {
    public final long progress;

    public Replication(long progress) {
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Replication)) {
            return false;
        }
        // Equal only when both progress values are identical, for example 42 and 42.
        return this.progress == ((Replication) obj).progress;
    }

    public final int hashCode() {
        return Long.hashCode(this.progress);
    }

    public final String toString() {
        return "Replication(progress=" + this.progress + ")";
    }
}
