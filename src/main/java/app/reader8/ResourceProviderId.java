/*
 * Wraps one int as an IdentifierBase whose equality, hash and text depend on that int alone.
 */
package app.reader8;

import app.ui3.IdentifierBase;
import app.util.JavaHelpers;

public final class ResourceProviderId extends IdentifierBase {
    public final int value;

    public ResourceProviderId(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and any object that is not a ResourceProviderId fail here; the class is final, so
        // no subclass can match.
        if (!(obj instanceof ResourceProviderId)) {
            return false;
        }
        return this.value == ((ResourceProviderId) obj).value;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so ResourceProviderId(3) hashes to 3, which
        // matches equals.
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return JavaHelpers.appendAndToString(new StringBuilder("ResourceProviderId(value="), this.value, ')');
    }
}
