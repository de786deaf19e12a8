/*
 * Failure asset with the fixed message "Asset is not supported." that can point to the asset that
 * caused it.
 */
package drm.provider;

import outcome.Asset;

public final class UnsupportedAsset extends BaseAsset {
    public final Asset source;

    /**
     * A null asset means there is no underlying cause, as DrmContentFactory passes.
     */
    public UnsupportedAsset(Asset asset) {
        super("Asset is not supported.");
        this.source = asset;
    }

    @Override // outcome.Asset
    public final Asset getSource() {
        return this.source;
    }
}
