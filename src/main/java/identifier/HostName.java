/*
 * String value type for host names; equality compares both class and text.
 */
package identifier;

public final class HostName extends StringValue {
    public HostName(String value) {
        super(value);
    }
}
