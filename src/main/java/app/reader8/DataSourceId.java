/*
 * Wraps one int as an IdentifierBase whose equality, hash and text all depend on that int alone.
 */
package app.reader8;

import app.ui3.IdentifierBase;
import app.util.JavaHelpers;

public final class DataSourceId extends IdentifierBase {
    public final int value;

    public DataSourceId(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any object that is not a DataSourceId fail here; the class is final, so no
        // subclass can match.
        if (!(obj instanceof DataSourceId)) {
            return false;
        }
        return this.value == ((DataSourceId) obj).value;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so DataSourceId(7) hashes to 7, which stays
        // consistent with equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return JavaHelpers.appendAndToString(new StringBuilder("DataSourceId(value="), this.value, ')');
    }
}
