/*
 * Exposes one shared AppDefaultsCompanion through the static Companion field.
 */
package app.defaults;

public abstract class AppDefaults {

    public static final AppDefaultsCompanion Companion = new AppDefaultsCompanion();
}
