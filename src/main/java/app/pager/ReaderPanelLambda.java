/*
 * Captures the full set of inputs for ComposeUiHelpers.ReaderSettingsContent in one Function2
 * call. These include the current settings objects, two float levels, layout and shape values, and
 * eleven callbacks. The constructor copies its parameters one to one into final fields. Each
 * invoke builds the two trailing int arguments fresh, passes every stored field in declaration
 * order along with the supplied Composer, and returns Unit.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import app.insets.CornerShape;
import app.json.publication.ContentLayout;
import app.reader.ui.ComposeUiHelpers;
import app.reader6.ReaderDisplaySettings;
import app.reader6.ReaderFontSettings;
import app.reader6.ReaderSettingsState;
import app.reader6.VolumeSettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderPanelLambda implements Function2 {
    public final Function0 onClose;
    /**
     * Both levels are floats, so swapping them in the call would still compile but feed each value
     * into the other's slot.
     */
    public final float primaryLevel;
    public final float secondaryLevel;
    public final ReaderSettingsState settingsState;
    public final Function1 onSettingsStateChange;
    public final ReaderFontSettings fontSettings;
    public final ReaderDisplaySettings displaySettings;
    public final VolumeSettingsStore volumeSettings;
    public final Function0 onVolumeSettingsClick;
    public final app.reader6.ReaderColor contentSpec;
    public final Function1 onContentSpecChange;
    public final Function0 onFontSettingsClick;
    public final Function1 onFontSettingsChange;
    public final Function1 onDisplaySettingsChange;
    public final Function0 onThemeClick;
    public final Function0 onLayoutClick;
    public final Function1 onColorsChange;
    /**
     * This WindowSizeClass is passed in the position right after onColorsChange.
     */
    public final androidx.compose.material3.windowsizeclass.WindowSizeClass colors;
    /**
     * The two booleans, enabled and expanded, sit in separate positions: after colors and after
     * contentLayout. Keep them apart when editing the call.
     */
    public final boolean enabled;
    public final CornerShape cornerShape;
    public final ContentLayout contentLayout;
    public final boolean expanded;
    public final Function1 onContentLayoutChange;
    /**
     * This is the only flag kept from construction. It comes from the last constructor parameter,
     * not the one named flags.
     */
    public final int changedFlags;

    public ReaderPanelLambda(Function0 onClose, float primaryLevel, float secondaryLevel, ReaderSettingsState settingsState, Function1 onSettingsStateChange, ReaderFontSettings fontSettings, ReaderDisplaySettings displaySettings, VolumeSettingsStore volumeSettings, Function0 onVolumeSettingsClick, app.reader6.ReaderColor contentSpec, Function1 onContentSpecChange, Function0 onFontSettingsClick, Function1 onFontSettingsChange, Function1 onDisplaySettingsChange, Function0 onThemeClick, Function0 onLayoutClick, Function1 onColorsChange, androidx.compose.material3.windowsizeclass.WindowSizeClass colors, boolean enabled, CornerShape cornerShape, ContentLayout contentLayout, boolean expanded, Function1 onContentLayoutChange, int flags, int changedFlags) {
        this.onClose = onClose;
        this.primaryLevel = primaryLevel;
        this.secondaryLevel = secondaryLevel;
        this.settingsState = settingsState;
        this.onSettingsStateChange = onSettingsStateChange;
        this.fontSettings = fontSettings;
        this.displaySettings = displaySettings;
        this.volumeSettings = volumeSettings;
        this.onVolumeSettingsClick = onVolumeSettingsClick;
        this.contentSpec = contentSpec;
        this.onContentSpecChange = onContentSpecChange;
        this.onFontSettingsClick = onFontSettingsClick;
        this.onFontSettingsChange = onFontSettingsChange;
        this.onDisplaySettingsChange = onDisplaySettingsChange;
        this.onThemeClick = onThemeClick;
        this.onLayoutClick = onLayoutClick;
        this.onColorsChange = onColorsChange;
        this.colors = colors;
        this.enabled = enabled;
        this.cornerShape = cornerShape;
        this.contentLayout = contentLayout;
        this.expanded = expanded;
        this.onContentLayoutChange = onContentLayoutChange;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The first flag argument is built from the constant 1 on every render, whatever values
        // are stored.
        int flags = b_2.I(1);
        // The second flag argument comes from the stored changedFlags.
        int defaultFlags = b_2.I(this.changedFlags);
        // The twenty-three stored values go first, then the Composer, then the two ints. With six
        // Function1 and five Function0 callbacks in the list, a misplaced argument of the same
        // type would still compile.
        ComposeUiHelpers.ReaderSettingsContent(this.onClose, this.primaryLevel, this.secondaryLevel, this.settingsState, this.onSettingsStateChange, this.fontSettings, this.displaySettings, this.volumeSettings, this.onVolumeSettingsClick, this.contentSpec, this.onContentSpecChange, this.onFontSettingsClick, this.onFontSettingsChange, this.onDisplaySettingsChange, this.onThemeClick, this.onLayoutClick, this.onColorsChange, this.colors, this.enabled, this.cornerShape, this.contentLayout, this.expanded, this.onContentLayoutChange, pVar, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
