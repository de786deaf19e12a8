/*
 * Asset whose message names the rejected DRM scheme and which never has a source.
 */
package drm.provider;

import outcome.Asset;

public final class UnsupportedScheme implements Asset {
    public final String message;

    public UnsupportedScheme(String scheme, String name) {
        // For example, the name "Adobe ADEPT" gives "Adobe ADEPT DRM scheme is not supported."; a
        // null name throws NullPointerException.
        this.message = name.concat(" DRM scheme is not supported.");
    }

    @Override // outcome.Asset
    public final Asset getSource() {
        return null;
    }

    @Override // outcome.Asset
    public final String getMessage() {
        return this.message;
    }
}
