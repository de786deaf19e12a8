/*
 * An immutable value holding three accessibility flags: toolbar labels, highlight borders and
 * volume-button page turning. Two instances are equal only when all three flags match, and
 * hashCode mixes the same three flags. toString labels its output AccessibilitySettingsUi, not the
 * class name. The no-argument constructor turns on toolbar labels only.
 */
package app.reader.state2;

import app.hash.HashCombiner;

public final class AccessibilitySettingsState {
    public final boolean isHighlightBordersVisible;
    public final boolean isToolBarLabelsVisible;
    public final boolean isVolumeButtonTurnPagesEnabled;

    /**
     * Arguments come in a different order from the field declarations: toolbar labels first, then
     * highlight borders, then volume buttons.
     */
    public AccessibilitySettingsState(boolean isToolBarLabelsVisible, boolean isHighlightBordersVisible, boolean isVolumeButtonTurnPagesEnabled) {
        this.isToolBarLabelsVisible = isToolBarLabelsVisible;
        this.isHighlightBordersVisible = isHighlightBordersVisible;
        this.isVolumeButtonTurnPagesEnabled = isVolumeButtonTurnPagesEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilitySettingsState)) {
            return false;
        }
        AccessibilitySettingsState accessibilitySettingsState = (AccessibilitySettingsState) obj;
        return this.isToolBarLabelsVisible == accessibilitySettingsState.isToolBarLabelsVisible && this.isHighlightBordersVisible == accessibilitySettingsState.isHighlightBordersVisible && this.isVolumeButtonTurnPagesEnabled == accessibilitySettingsState.isVolumeButtonTurnPagesEnabled;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. The toolbar hash times 31, the
        // constant 31 and the highlight flag go to HashCombiner.combine, and the volume-button
        // hash is added to the result.
        return Boolean.hashCode(this.isVolumeButtonTurnPagesEnabled) + HashCombiner.combine(Boolean.hashCode(this.isToolBarLabelsVisible) * 31, 31, this.isHighlightBordersVisible);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AccessibilitySettingsUi(isToolBarLabelsVisible=");
        sb.append(this.isToolBarLabelsVisible);
        sb.append(", isHighlightBordersVisible=");
        sb.append(this.isHighlightBordersVisible);
        sb.append(", isVolumeButtonTurnPagesEnabled=");
        sb.append(this.isVolumeButtonTurnPagesEnabled);
        sb.append(")");
        return sb.toString();
    }

    public AccessibilitySettingsState() {
        // Defaults are toolbar labels visible, highlight borders hidden and volume-button page
        // turning off.
        this(true, false, false);
    }
}
