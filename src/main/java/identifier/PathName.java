/*
 * String value type for path names; equality compares both class and text.
 */
package identifier;

public final class PathName extends StringValue {
    public PathName(String value) {
        super(value);
    }
}
