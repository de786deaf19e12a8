package app.pager

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.BrightnessSettings: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class l1_2(
    private val modifier: u1.r_2,
    private val onBrightnessValue: Function1<*, *>,
    private val onChangeReaderRotation: Function0<*>,
    private val brightness: Float,
    private val readerRotation: oc.r0_2,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.BrightnessSettings(
            modifier, onBrightnessValue, onChangeReaderRotation, brightness, readerRotation, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}

/** The restart block of ComposeUiHelpers.FontSettingsSection: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class m1_2(
    private val modifier: u1.r_2?,
    private val fontSize: Float,
    private val spacing: lh.c_2,
    private val contentDocumentLayout: pa.f_2,
    private val onFontValue: Function1<*, *>,
    private val onChangeBoldFont: Function0<*>,
    private val boldFont: oc.d_2,
    private val selectedFont: jc.q0_2,
    private val onFontCLick: Function1<*, *>,
    private val onReadingDirectionClick: Function1<*, *>,
    private val onColorClick: Function1<*, *>,
    private val onSpacingClick: Function0<*>,
    private val selectedDirection: jc.j0_2,
    private val selectedColor: jc.m_2,
    private val changed: Int,
    private val changed1: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.FontSettingsSection(
            modifier, fontSize, spacing, contentDocumentLayout, onFontValue, onChangeBoldFont, boldFont, selectedFont,
            onFontCLick, onReadingDirectionClick, onColorClick, onSpacingClick, selectedDirection, selectedColor,
            composer, androidx.compose.runtime.b_2.I(changed or 1), androidx.compose.runtime.b_2.I(changed1),
        )
    }
}

/**
 * The dismiss action of ComposeUiHelpers.EditHighlightContent, bound to the highlight being edited: the
 * reader menus' state actions, whose kind 9 clears the state so that nothing is shown.
 */
typealias x0_2 = jc.x0_2
