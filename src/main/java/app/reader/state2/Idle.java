/*
 * A singleton UiHelpers value for the idle state. Any Idle instance is equal to it, and its hash
 * is fixed.
 */
package app.reader.state2;

import app.ui3.UiHelpers;

public final class Idle extends UiHelpers {
    public static final Idle INSTANCE = new Idle();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof Idle);
    }

    public final int hashCode() {
        return -45221705;
    }

    public final String toString() {
        return "Idle";
    }
}
