/*
 * Abstract Asset that keeps a description and returns it unchanged as its message; subclasses
 * supply the rest of Asset.
 */
package drm.provider;

import outcome.Asset;

public abstract class BaseAsset implements Asset {
    public final String description;

    public BaseAsset(String description) {
        this.description = description;
    }

    @Override // outcome.Asset
    public final String getMessage() {
        return this.description;
    }
}
