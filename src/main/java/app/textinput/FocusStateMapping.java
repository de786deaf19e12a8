/*
 * Builds static int tables that map enum ordinals to case numbers starting at 1, for switches over
 * TextFieldVariant and FocusPhase.
 */
package app.textinput;

public abstract class FocusStateMapping {
    public static final int[] $SwitchMap$app$textinput$TextFieldVariant;

    // Ordinal lookup tables for switches over the text field enums
    static {
        int[] variantOrdinals = new int[TextFieldVariant.values().length];
        // Each write sits in its own try block. Slots that are not written stay 0, and no case
        // number uses 0.
        try {
            variantOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            variantOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] phaseOrdinals = new int[FocusPhase.values().length];
        try {
            phaseOrdinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseOrdinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseOrdinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$textinput$TextFieldVariant = phaseOrdinals;
    }
}
