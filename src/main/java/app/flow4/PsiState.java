/*
 * Marker type with one shared INSTANCE, built when the class loads.
 */
package app.flow4;

public final class PsiState implements HasCompanion {
    public static final PsiState INSTANCE = new PsiState();
}
