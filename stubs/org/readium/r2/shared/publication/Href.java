// Replacement for Readium written for this project: a link's href, a URL or a URI template.
package org.readium.r2.shared.publication;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The href of a {@link Link}: a URL reference, or, when templated, an RFC 6570 URI template whose
 * simple ({name}) and form-style query ({?a,b} and {&a,b}) expressions are expanded.
 */
public final class Href {

    private static final Pattern EXPRESSION = Pattern.compile("\\{([?&]?)([^}]*)\\}");

    private final String value;
    private final boolean templated;

    Href(String value, boolean templated) {
        this.value = value;
        this.templated = templated;
    }

    /** The href with its template expanded from {@code parameters}; unchanged when not templated. */
    public String a(Map<String, String> parameters) {
        if (!templated) {
            return value;
        }
        Matcher matcher = EXPRESSION.matcher(value);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String operator = matcher.group(1);
            List<String> parts = new ArrayList<>();
            for (String name : matcher.group(2).split(",")) {
                String parameter = parameters.get(name.trim());
                if (parameter == null) {
                    continue;
                }
                parts.add(operator.isEmpty()
                        ? Uri.encode(parameter)
                        : Uri.encode(name.trim()) + "=" + Uri.encode(parameter));
            }
            String expansion = operator.isEmpty()
                    ? String.join(",", parts)
                    : parts.isEmpty() ? "" : operator + String.join("&", parts);
            matcher.appendReplacement(out, Matcher.quoteReplacement(expansion));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    @Override
    public String toString() {
        return value;
    }
}
