/*
 * String value type for query names. of() passes its input through
 * MarkupBuilder.toLowerCaseOrEmpty before wrapping it.
 */
package identifier;

import text.MarkupBuilder;

public final class QueryName extends StringValue {
    public static final QueryName of(String str) {
        return new QueryName(MarkupBuilder.toLowerCaseOrEmpty(str));
    }

    public QueryName(String value) {
        super(value);
    }
}
