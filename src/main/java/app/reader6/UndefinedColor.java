/*
 * Stateless NavComposeUtils singleton, shared through INSTANCE, that prints as Undefined.
 */
package app.reader6;

import app.reader.navigation.NavComposeUtils;

public final class UndefinedColor extends NavComposeUtils {
    public static final UndefinedColor INSTANCE = new UndefinedColor();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any UndefinedColor equals any other, which matches the fixed hash below.
        if (!(obj instanceof UndefinedColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1921708357;
    }

    @Override
    public final String toString() {
        return "Undefined";
    }
}
