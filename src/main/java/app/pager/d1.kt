package app.pager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.media3.session.legacy.b_2
import app.json.ReaderUiUtils
import app.reader.ui.ComposeUiHelpers
import app.reader6.Custom
import app.reader6.ReaderColor
import app.reader6.UndefinedColor
import readermenu.PageModeMenu
import selection.restartArg
import settings.FontType
import settings.ReaderDirection

/**
 * The content of ComposeUiHelpers.ReaderSettingsSheet: the header (reset, close), the font section (size, bold,
 * font, colour, reading direction, spacing) and the brightness and rotation row. A selector row's tap records
 * where the row is and opens its menu flag (font, colour or direction); the open menu shows over the sheet, and its
 * choice goes to the row's handler as the setting it stands for.
 */
class d1(
    private val contentDocumentLayout: pa.f_2,
    private val onReaderDirection: Function1<*, *>,
    private val selectedDirection: jc.j0_2,
    private val insets: Any?,
    private val onColorOptionSelect: Function1<*, *>,
    private val onFont: Function1<*, *>,
    private val selectedFont: jc.q0_2,
    private val isExpanded: Boolean,
    private val spacing: lh.c_2,
    private val navigationInsets: Any?,
    private val showReset: Boolean,
    private val onResetSettingsClick: Function0<*>,
    private val coroutineScope: Any?,
    private val sheetState: Any?,
    private val onDismiss: Function0<*>,
    private val selectedColorState: MutableState<Any?>,
    private val fontSize: Float,
    private val onFontValue: Function1<*, *>,
    private val onChangeBoldFont: Function0<*>,
    private val boldFont: oc.d_2,
    private val onSpacingClick: Function0<*>,
    private val optionEnabled: Boolean,
    private val onOptionChange: Function1<*, *>,
    private val onBrightnessValue: Function1<*, *>,
    private val onChangeReaderRotation: Function0<*>,
    private val brightness: Float,
    private val readerRotation: oc.r0_2,
    private val fontMenuExpanded: MutableState<Any?>,
    private val contentSize: MutableState<Any?>,
    private val colorMenuExpanded: MutableState<Any?>,
    private val directionMenuExpanded: MutableState<Any?>,
) : (ColumnScope, Composer, Int) -> Unit {
    private fun opens(menu: MutableState<Any?>): (Any?) -> Unit = { where ->
        contentSize.value = where
        menu.value = true
    }

    /** The first commit's menus for the font, the colour theme (b_2.p) and the reading direction. */
    @Suppress("UNCHECKED_CAST")
    private val menus: @Composable () -> Unit = {
        val padding = insets as PaddingValues
        if (fontMenuExpanded.value == true) {
            ReaderUiUtils.FontOptionMenu(Offset.Zero, { (onFont as (Any?) -> Any?)(fonts.getValue(it)) },
                { fontMenuExpanded.value = false }, selectedFont, padding)
        }
        if (colorMenuExpanded.value == true) {
            b_2.p(0L, { if (it != selectedColorState.value) (onColorOptionSelect as (Any?) -> Any?)(colors[it] ?: Custom(UndefinedColor.INSTANCE, UndefinedColor.INSTANCE)) },
                { colorMenuExpanded.value = false }, selectedColorState.value as jc.m_2, padding, currentComposer, 0)
        }
        if (directionMenuExpanded.value == true) {
            PageModeMenu(Offset.Zero, { (onReaderDirection as (Any?) -> Any?)(if (it == ScrollPageOption.INSTANCE) ReaderDirection.Vertical else ReaderDirection.Horizontal) },
                { directionMenuExpanded.value = false }, false, selectedDirection, padding)
        }
    }

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        restartArg<(Composer, Int) -> Unit>(menus).invoke(composer, 0)
        ComposeUiHelpers.SettingsScreenHeader(Modifier, spacing, showReset, onResetSettingsClick, onDismiss, composer, 0)
        ComposeUiHelpers.FontSettingsSection(
            Modifier, fontSize, spacing, contentDocumentLayout, onFontValue, onChangeBoldFont, boldFont, selectedFont,
            opens(fontMenuExpanded), opens(directionMenuExpanded), opens(colorMenuExpanded), onSpacingClick,
            selectedDirection, selectedColorState.value as jc.m_2, composer, 0, 0,
        )
        ComposeUiHelpers.BrightnessSettings(Modifier, onBrightnessValue, onChangeReaderRotation, brightness, readerRotation, composer, 0)
    }
}

/** The settings that the font and colour menus' entries stand for (any other colour entry is Custom). */
private val fonts = mapOf(OriginalFontOption.INSTANCE to FontType.Original, SimpleFontOption.INSTANCE to FontType.Simple,
    TraditionalFontOption.INSTANCE to FontType.Traditional, OpenDyslexicFontOption.INSTANCE to FontType.OpenDyslexic)

private val colors = mapOf(LightThemeOption.INSTANCE to ReaderColor.Light, DeviceAutoThemeOption.INSTANCE to ReaderColor.System,
    DarkThemeOption.INSTANCE to ReaderColor.Dark, OutdoorsThemeOption.INSTANCE to ReaderColor.Night, SoftThemeOption.INSTANCE to ReaderColor.Sepia)
