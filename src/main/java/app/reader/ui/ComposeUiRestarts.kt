package app.reader.ui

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

/** The restart block of ComposeUiHelpers.SelectedAnnotationContent: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class y3_2(
    private val annotation: gc.r_2?,
    private val windowSizeClass: i1.d_2,
    private val actions: gc.w_2,
    private val editHandler: pc.l1_2,
    private val copyHandler: pc.l1_2,
    private val removeHandler: pc.l1_2,
    private val readerActions: pc.i0_2,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.SelectedAnnotationContent(
            annotation, windowSizeClass, actions, editHandler, copyHandler, removeHandler, readerActions, composer, androidx.compose.runtime.b_2.I(changed or 1),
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
            modifier, fontSize, spacing, contentDocumentLayout, onFontValue, onChangeBoldFont, boldFont, selectedFont, onFontCLick, onReadingDirectionClick, onColorClick, onSpacingClick, selectedDirection, selectedColor, composer, androidx.compose.runtime.b_2.I(changed or 1), androidx.compose.runtime.b_2.I(changed1),
        )
    }
}

/** The restart block of ComposeUiHelpers.SortMenu: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class z0_2(
    private val modifier: u1.r_2?,
    private val offset: Long,
    private val selectedSortBy: bc.f1_2,
    private val selectedAnnotationMenuSelectable: bc.m0_2,
    private val onSortBy: Function1<*, *>,
    private val onDismiss: Function0<*>,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.SortMenu(
            modifier, offset, selectedSortBy, selectedAnnotationMenuSelectable, onSortBy, onDismiss, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
