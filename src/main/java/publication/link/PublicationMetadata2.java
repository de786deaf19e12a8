/*
 * Holds one link's seven fields in public final fields and gives it value semantics. equals,
 * hashCode and toString cover every field through java.util.Objects or string concatenation, so
 * any field may be null.
 */
package publication.link;

import java.util.Objects;
import java.util.Set;

import org.readium.r2.shared.publication.Href;
import org.readium.r2.shared.util.mediatype.MediaType;

/**
 * One link of an LCP license or status document: where it points, its media type and title, its
 * relations, and the profile, length and hash of the linked resource.
 */
public final class PublicationMetadata2 {
    public final Href href;
    public final MediaType mediaType;
    public final String title;
    public final Set<String> rels;
    public final String profile;
    public final Long length;
    public final String hash;

    public PublicationMetadata2(Href href, MediaType mediaType, String title, Set<String> rels, String profile, Long length, String hash) {
        this.href = href;
        this.mediaType = mediaType;
        this.title = title;
        this.rels = rels;
        this.profile = profile;
        this.length = length;
        this.hash = hash;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublicationMetadata2)) {
            return false;
        }
        PublicationMetadata2 that = (PublicationMetadata2) other;
        // Two links are equal only when all seven fields are equal; rels compares as sets, so
        // element order does not matter.
        return Objects.equals(href, that.href) && Objects.equals(mediaType, that.mediaType)
                && Objects.equals(title, that.title) && Objects.equals(rels, that.rels)
                && Objects.equals(profile, that.profile) && Objects.equals(length, that.length)
                && Objects.equals(hash, that.hash);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, so equal links hash alike.
        return Objects.hash(href, mediaType, title, rels, profile, length, hash);
    }

    @Override
    public String toString() {
        // Prints as Link(...) with each field's toString, and a null field shows as null.
        return "Link(href=" + href + ", mediaType=" + mediaType + ", title=" + title + ", rels=" + rels
                + ", profile=" + profile + ", length=" + length + ", hash=" + hash + ")";
    }
}
