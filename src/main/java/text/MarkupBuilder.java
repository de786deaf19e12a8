/*
 * Character sink that appends either to a StringBuilder directly or to any Appendable, plus
 * lowercase and trim helpers for markup names. Mode 0 writes through the Appendable interface and
 * wraps IOException in errors.IllegalStateError; every other mode casts output to StringBuilder.
 * toString returns the built text only in mode 1.
 */
package text;

import java.io.IOException;
import java.util.Locale;

public final class MarkupBuilder {
    public static final com.fasterxml.jackson.databind.introspect.a_2 MODE_STRING_BUILDER = new com.fasterxml.jackson.databind.introspect.a_2(1);
    public static final com.fasterxml.jackson.databind.introspect.a_2 MODE_TEXT = new com.fasterxml.jackson.databind.introspect.a_2(2);
    public static final com.fasterxml.jackson.databind.introspect.a_2 MODE_SPACE = new com.fasterxml.jackson.databind.introspect.a_2(3);
    public static final String[] FORM_TAGS = {"input", "keygen", "object", "select", "textarea"};
    public final int mode;
    public final Appendable output;

    /**
     * Any mode other than 0 requires appendable to be a StringBuilder, or appendChar and
     * appendString throw ClassCastException.
     */
    public MarkupBuilder(Appendable appendable, int i) {
        this.mode = i;
        this.output = appendable;
    }

    public static String toLowerCaseOrEmpty(String str) {
        if (str != null) {
            return str.toLowerCase(Locale.ROOT);
        }
        return "";
    }

    public static String normalize(String str) {
        // Lowercases before trimming, so normalize(null) is empty and " Input " becomes "input".
        return toLowerCaseOrEmpty(str).trim();
    }

    public static MarkupBuilder wrap(StringBuilder stringBuilder) {
        if (stringBuilder != null) {
            // A StringBuilder gets mode 1, the direct path whose text toString returns.
            return new MarkupBuilder(stringBuilder, 1);
        }
        return new MarkupBuilder(stringBuilder, 0);
    }

    public final MarkupBuilder appendChar(char c) {
        switch (mode) {
            case 0:
                try {
                    this.output.append(c);
                    return this;
                } catch (IOException e) {
                    throw new errors.IllegalStateError(e);
                }
            default:
                ((StringBuilder) this.output).append(c);
                return this;
        }
    }

    public final MarkupBuilder appendString(String str) {
        switch (mode) {
            case 0:
                try {
                    this.output.append(str);
                    return this;
                } catch (IOException e) {
                    throw new errors.IllegalStateError(e);
                }
            default:
                ((StringBuilder) this.output).append((CharSequence) str);
                return this;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1:
                return ((StringBuilder) this.output).toString();
            default:
                return super.toString();
        }
    }
}
