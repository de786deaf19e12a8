/*
 * Recognizes DRM-protected resources. Only a FormattedResource whose format supports LCP or ADEPT
 * yields a Success wrapping a ChunkEntry. Anything else yields a Failure carrying an
 * UnsupportedAsset with no source. LCP is checked first, so a format that supports both gets the
 * LCP scheme.
 */
package drm.provider;

import androidx.compose.foundation.lazy.layout.z_2;

import app.flow4.AdeptSpec;
import app.flow4.LcpSpec;
import app.flow4.ResolvedFormat;
import app.notes.SemanticsLambda;

import content.ContentOptions;

import outcome.Failure;
import outcome.Success;

import publication.resource.FormattedResource;
import publication.resource.ResourceContent;

public final class DrmContentFactory implements ContentFactory {
    @Override // drm.provider.ContentFactory
    public final Object create(ResourceContent resource, String mimetype, ContentOptions options) {
        if (!(resource instanceof FormattedResource)) {
            UnsupportedAsset unsupportedAsset = new UnsupportedAsset(null);
            return new Failure(unsupportedAsset);
        }
        ResolvedFormat format = ((FormattedResource) resource).format;
        // Stays null when neither scheme matches, which sends control to the failure return at the
        // end.
        SemanticsLambda schemes = null;
        if (format.supports(LcpSpec.INSTANCE)) {
            schemes = new SemanticsLambda("http://readium.org/2014/01/lcp", "Readium LCP", 2);
        } else if (format.supports(AdeptSpec.INSTANCE)) {
            schemes = new SemanticsLambda("http://ns.adobe.com/adept", "Adobe ADEPT", 2);
        }
        if (schemes != null) {
            // Pairs the original resource with the chosen scheme descriptor.
            return new Success(new ChunkEntry(resource, new z_2(schemes, 22)));
        }
        UnsupportedAsset unsupportedAsset = new UnsupportedAsset(null);
        return new Failure(unsupportedAsset);
    }
}
