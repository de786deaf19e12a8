package app.pager

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.reader.ui.ComposeUiHelpers

/**
 * The content of ComposeUiHelpers.ReaderSettingsSheet: the header (reset, close), the font section (size, bold,
 * font, colour, reading direction, spacing) and the brightness and rotation row. A selector row's tap records
 * where the row is and opens its menu flag (font, colour or direction).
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

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        ComposeUiHelpers.SettingsScreenHeader(Modifier, spacing, showReset, onResetSettingsClick, onDismiss, composer, 0)
        ComposeUiHelpers.FontSettingsSection(
            Modifier, fontSize, spacing, contentDocumentLayout, onFontValue, onChangeBoldFont, boldFont, selectedFont,
            opens(fontMenuExpanded), opens(directionMenuExpanded), opens(colorMenuExpanded), onSpacingClick,
            selectedDirection, selectedColorState.value as jc.m_2, composer, 0, 0,
        )
        ComposeUiHelpers.BrightnessSettings(Modifier, onBrightnessValue, onChangeReaderRotation, brightness, readerRotation, composer, 0)
    }
}
