/*
 * Holds one shared SchemesCompanion, created when the class loads.
 */
package drm.provider;

public abstract class Schemes {
    public static final SchemesCompanion Companion = new SchemesCompanion();
}
