/*
 * Service that reports a DRM scheme as unsupported. It is always valid, closing does nothing, its
 * policy is the shared Defaults instance, and its asset is an UnsupportedScheme built in the
 * constructor.
 */
package drm.provider;

import ui2.Defaults;
import io.Policy;
import io.Service;

import outcome.Asset;

public final class DrmService implements Service {
    public static final DrmServiceCompanion Companion;
    public final Defaults defaults;
    public final UnsupportedScheme scheme;

    static {
        DrmServiceCompanion companion = new DrmServiceCompanion();
        Companion = companion;
    }

    /**
     * Only name affects the resulting message; UnsupportedScheme does not keep the scheme
     * argument.
     */
    public DrmService(String scheme, String name) {
        this.defaults = Defaults.INSTANCE;
        this.scheme = new UnsupportedScheme(scheme, name);
    }

    @Override
    public final void close() {
    }

    @Override
    public final boolean isValid() {
        return true;
    }

    @Override
    public final Policy getPolicy() {
        return this.defaults;
    }

    @Override
    public final Asset getAsset() {
        return this.scheme;
    }
}
