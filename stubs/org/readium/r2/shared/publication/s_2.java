// Replacement for Readium written for this project: the factory of hrefs read from a manifest.
package org.readium.r2.shared.publication;

import java.net.URI;
import java.net.URISyntaxException;

/** Makes {@link Href}s from the strings of a manifest. */
public final class s_2 {

    private s_2() {
    }

    /** Null when {@code href} is empty, or, when not {@code templated}, not a valid URI reference. */
    public static Href a(String href, boolean templated) {
        if (href.isEmpty()) {
            return null;
        }
        if (!templated) {
            try {
                new URI(href);
            } catch (URISyntaxException e) {
                return null;
            }
        }
        return new Href(href, templated);
    }
}
