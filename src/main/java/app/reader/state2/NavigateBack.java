/*
 * A singleton UiHelpers value for navigating back. Equality is by type, and hashCode returns a
 * fixed constant.
 */
package app.reader.state2;

import app.ui3.UiHelpers;

public final class NavigateBack extends UiHelpers {

    public static final NavigateBack INSTANCE = new NavigateBack();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NavigateBack);
    }

    public final int hashCode() {
        return -1896741925;
    }

    public final String toString() {
        return "NavigateBack";
    }
}
