/*
 * Immutable value of three reader accessibility switches: toolbar labels, highlight borders and
 * page turning by volume buttons. Equality compares all three, and the hash and the text follow
 * the same field order.
 */
package reader.settings;

import hashing.HashCombiner;

public final class AccessibilitySettings {
    public final boolean isToolBarLabelsVisible;
    public final boolean isHighlightBordersVisible;
    public final boolean isVolumeButtonTurnPagesEnabled;

    public AccessibilitySettings(boolean isToolBarLabelsVisible, boolean isHighlightBordersVisible, boolean isVolumeButtonTurnPagesEnabled) {
        this.isToolBarLabelsVisible = isToolBarLabelsVisible;
        this.isHighlightBordersVisible = isHighlightBordersVisible;
        this.isVolumeButtonTurnPagesEnabled = isVolumeButtonTurnPagesEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilitySettings)) {
            return false;
        }
        AccessibilitySettings accessibilitySettings = (AccessibilitySettings) obj;
        // Two settings are equal only when all three flags match pairwise.
        return this.isToolBarLabelsVisible == accessibilitySettings.isToolBarLabelsVisible && this.isHighlightBordersVisible == accessibilitySettings.isHighlightBordersVisible && this.isVolumeButtonTurnPagesEnabled == accessibilitySettings.isVolumeButtonTurnPagesEnabled;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode is 1231 for true and 1237 for false. With toolbar labels on, the first
        // argument to HashCombiner.combine is 1231 * 31 = 38161, and the volume flag's hash is
        // added after combining.
        return Boolean.hashCode(this.isVolumeButtonTurnPagesEnabled) + HashCombiner.combine(Boolean.hashCode(this.isToolBarLabelsVisible) * 31, 31, this.isHighlightBordersVisible);
    }

    @Override
    public final String toString() {
        return "AccessibilitySettings(isToolBarLabelsVisible=" + this.isToolBarLabelsVisible + ", isHighlightBordersVisible=" + this.isHighlightBordersVisible + ", isVolumeButtonTurnPagesEnabled=" + this.isVolumeButtonTurnPagesEnabled + ")";
    }
}
