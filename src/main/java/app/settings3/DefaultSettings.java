/*
 * Abstract holder of one shared CompatHolder constant built from five empty maps.
 */
package app.settings3;

import app.compat.CompatHolder;

import collections.MapUtils;

public abstract class DefaultSettings {

    public static final CompatHolder DEFAULT_HOLDER = new CompatHolder(MapUtils.emptyMap(), MapUtils.emptyMap(), MapUtils.emptyMap(), MapUtils.emptyMap(), MapUtils.emptyMap());
}
