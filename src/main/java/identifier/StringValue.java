/*
 * Immutable wrapper around a non-null string, compared by exact class and text. A HostName and a
 * PathName holding the same text are therefore not equal. hashCode and toString come straight from
 * the text.
 */
package identifier;

import java.util.Objects;

import app.json.ReaderUiUtils;

public abstract class StringValue {
    public final String value;

    public StringValue(String value) {
        ReaderUiUtils.checkNotNull(value);
        this.value = value;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof keeps equals symmetric across the
        // different subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StringValue other = (StringValue) obj;
        return Objects.equals(this.value, other.value);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.value;
    }
}
