// Replacement for Readium written for this project: media types (parse, compare, known formats).
package org.readium.r2.shared.util.mediatype;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * A media type such as "application/epub+zip", with its parameters. Type, subtype and parameter
 * names are kept lowercased, so comparisons ignore their case.
 */
public final class MediaType {

    private final String type;
    private final String subtype;
    private final Map<String, String> parameters;

    private MediaType(String type, String subtype, Map<String, String> parameters) {
        this.type = type;
        this.subtype = subtype;
        this.parameters = parameters;
    }

    /**
     * Parses "type/subtype;name=value". Null when there is no single slash or either part is
     * empty. The charset value is uppercased, other parameter values are kept as given.
     */
    public static MediaType parse(String string) {
        String[] parts = string.split(";");
        String[] types = parts[0].split("/", -1);
        if (types.length != 2) {
            return null;
        }
        String type = types[0].trim().toLowerCase(Locale.ROOT);
        String subtype = types[1].trim().toLowerCase(Locale.ROOT);
        if (type.isEmpty() || subtype.isEmpty()) {
            return null;
        }
        Map<String, String> parameters = new TreeMap<>();
        for (int i = 1; i < parts.length; i++) {
            String[] pair = parts[i].split("=", 2);
            if (pair.length != 2) {
                continue;
            }
            String name = pair[0].trim().toLowerCase(Locale.ROOT);
            String value = pair[1].trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (name.equals("charset")) {
                value = value.toUpperCase(Locale.ROOT);
            }
            parameters.put(name, value);
        }
        return new MediaType(type, subtype, parameters);
    }

    /** EPUB. */
    public static final MediaType EPUB = parse("application/epub+zip");

    /** EPUB, under the short name the code gives it. */
    public static final MediaType C = EPUB;

    /** PDF. */
    public static final MediaType c0 = parse("application/pdf");

    /** LCP-protected PDF: a package holding "publication.pdf". */
    public static final MediaType N = parse("application/pdf+lcp");

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MediaType)) {
            return false;
        }
        MediaType that = (MediaType) other;
        return type.equals(that.type) && subtype.equals(that.subtype) && parameters.equals(that.parameters);
    }

    @Override
    public int hashCode() {
        return (type.hashCode() * 31 + subtype.hashCode()) * 31 + parameters.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(type).append('/').append(subtype);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            builder.append(';').append(parameter.getKey()).append('=').append(parameter.getValue());
        }
        return builder.toString();
    }
}
