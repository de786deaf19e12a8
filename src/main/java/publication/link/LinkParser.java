/*
 * Builds a PublicationMetadata2 from one link JSON object. A missing or unusable href and an empty
 * rel set both end in the same o1_2 throw.
 */
package publication.link;

import java.util.Set;

import jn.o1_2;
import jn.y0_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.readium.r2.shared.publication.Href;
import org.readium.r2.shared.publication.s_2;
import org.readium.r2.shared.util.mediatype.MediaType;

import wj.r_2;

public final class LinkParser {
    public static PublicationMetadata2 parse(JSONObject jSONObject) throws o1_2, JSONException {
        // Reads href with mk.a_2.O0, and a null skips straight to the throw at the end of the
        // method.
        String hrefString = mk.a_2.O0(jSONObject, "href", false);
        if (hrefString != null) {
            // templated defaults to false when absent. A null Href from s_2.a also reaches the
            // final throw.
            Href href = s_2.a(hrefString, jSONObject.optBoolean("templated", false));
            if (href != null) {
                MediaType mediaType = null;
                String optString = mk.a_2.O0(jSONObject, "type", false);
                if (optString != null) {
                    // type stays null when absent; otherwise xo.a_2.a converts the string.
                    mediaType = xo.a_2.a(optString);
                }
                String optString2 = mk.a_2.O0(jSONObject, "title", false);
                Set set = r_2.V0(mk.a_2.R0(jSONObject, "rel", false));
                // An empty set is turned into null so the next check rejects it. For example, an
                // object with a valid href but rel values yielding no entries fails here.
                if (set.isEmpty()) {
                    set = null;
                }
                if (set == null) {
                    throw new o1_2(y0_2.INSTANCE);
                }
                // profile, length and hash are read last and passed straight through. length uses
                // mk.a_2.M0 instead of O0.
                return new PublicationMetadata2(href, mediaType, optString2, set, mk.a_2.O0(jSONObject, "profile", false), mk.a_2.M0(jSONObject, "length", false), mk.a_2.O0(jSONObject, "hash", false));
            }
        }
        throw new o1_2(y0_2.INSTANCE);
    }
}
