/*
 * Wraps one value and bases equality, hashing and text form on it, with isActive and reset as
 * overridable hooks.
 */
package app.dispatch2;

public class Holder {
    public final Object value;

    public Holder(Object value) { this.value = value; }

    /**
     * By default a holder always counts as active, and reset does nothing.
     */
    public boolean isActive() { return true; }

    public void reset() {}

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) { return true; }
        if (!(obj instanceof Holder)) { return false; }
        Holder that = (Holder) obj;
        // value is never null-checked, so a null value makes equals, hashCode and toString throw
        // NullPointerException.
        return this.value.equals(that.value);
    }

    @Override
    public final int hashCode() { return value.hashCode(); }

    @Override
    public final String toString() { return value.toString(); }
}
