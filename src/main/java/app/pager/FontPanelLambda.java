/*
 * Packages every argument of ComposeUiHelpers.FontSettingsSection into a Function2 that takes a
 * Composer and an Integer. The constructor only stores values. Each invoke forwards those values
 * unchanged, with the Composer it receives, and returns Unit, so the same panel can be rendered
 * repeatedly from identical captured inputs.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import app.json.publication.ContentLayout;
import app.reader.ui.ComposeUiHelpers;
import app.reader6.VolumeSettingsStore;
import app.ui.theme.Dimensions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FontPanelLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float value;
    public final Dimensions dimensions;
    public final ContentLayout contentLayout;
    public final Function1 onContentLayoutChange;
    public final Function0 onDismiss;
    public final VolumeSettingsStore volumeSettings;
    public final FontOption selectedFont;
    public final Function1 onFontSelected;
    public final Function1 onPageModeSelected;
    public final Function1 onThemeSelected;
    public final Function0 onCustomColorsClick;
    public final PageModeOption selectedPageMode;
    public final ThemeOption selectedTheme;
    /**
     * This value has bit 1 OR-ed in before it goes through b_2.I, so the value handed on always
     * has its lowest bit set. For example, 6 becomes 7.
     */
    public final int changedFlags;
    /**
     * This value goes through b_2.I with its bits unchanged.
     */
    public final int defaultFlags;

    public FontPanelLambda(androidx.compose.ui.Modifier modifier, float f, Dimensions dimensions, ContentLayout contentLayout, Function1 function1, Function0 function0, VolumeSettingsStore volumeSettingsStore, FontOption fontOption, Function1 function12, Function1 function13, Function1 function14, Function0 function02, PageModeOption pageModeOption, ThemeOption themeOption, int i, int i2) {
        this.modifier = modifier;
        this.value = f;
        this.dimensions = dimensions;
        this.contentLayout = contentLayout;
        this.onContentLayoutChange = function1;
        this.onDismiss = function0;
        this.volumeSettings = volumeSettingsStore;
        this.selectedFont = fontOption;
        this.onFontSelected = function12;
        this.onPageModeSelected = function13;
        this.onThemeSelected = function14;
        this.onCustomColorsClick = function02;
        this.selectedPageMode = pageModeOption;
        this.selectedTheme = themeOption;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The Composer goes after the fourteen stored values and before the two flag ints. Four of
        // the stored values are Function1 callbacks, so swapping any two of them would still
        // compile but wire the wrong handler.
        ComposeUiHelpers.FontSettingsSection(this.modifier, this.value, this.dimensions, this.contentLayout, this.onContentLayoutChange, this.onDismiss, this.volumeSettings, this.selectedFont, this.onFontSelected, this.onPageModeSelected, this.onThemeSelected, this.onCustomColorsClick, this.selectedPageMode, this.selectedTheme, pVar, b_2.I(this.changedFlags | 1), b_2.I(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
