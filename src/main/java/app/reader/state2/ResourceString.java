/*
 * Wraps one integer resource id as an AppUtils value. Two instances are equal when their ids
 * match, and the hash is the id's own hash.
 */
package app.reader.state2;

import app.ui3.AppUtils;
import app.util.JavaHelpers;

public final class ResourceString extends AppUtils {
    public final int resId;

    public ResourceString(int resId) {
        this.resId = resId;
    }

    public final boolean equals(Object obj) {
        // Different objects are equal only if both are ResourceString with the same resId, so
        // resId 5 equals another resId 5.
        if (this != obj) {
            return (obj instanceof ResourceString) && this.resId == ((ResourceString) obj).resId;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }

    public final String toString() {
        return JavaHelpers.buildStringWithInt(this.resId, "ResourceString(resId=", ")");
    }
}
