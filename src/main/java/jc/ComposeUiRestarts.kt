/*
 * Each class stores every argument of one ComposeUiHelpers composable's last call, along with its
 * changed and defaults ints. Invoking it with a composer makes the same call again with that
 * composer. The second int argument an invocation gets is never read. Nothing is recomputed: every
 * value is replayed exactly as stored, so a stale callback stays stale until the composable runs
 * again from its caller.
 */
package jc

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.ReaderSettingsSheet: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class g1_2(
    private val onDismiss: Function0<*>,
    private val fontSize: Float,
    private val brightness: Float,
    private val readerDirection: oc.w_2,
    private val onFontValue: Function1<*, *>,
    private val readerFont: oc.k0_2,
    private val readerRotation: oc.r0_2,
    private val boldFont: oc.d_2,
    private val onChangeBoldFont: Function0<*>,
    private val readerColor: oc.f0_2,
    private val onColorOptionSelect: Function1<*, *>,
    private val onChangeReaderRotation: Function0<*>,
    private val onFont: Function1<*, *>,
    private val onBrightnessValue: Function1<*, *>,
    private val onResetSettingsClick: Function0<*>,
    private val onSpacingClick: Function0<*>,
    private val onReaderDirection: Function1<*, *>,
    private val windowSizeClass: i1.d_2,
    private val showReset: Boolean,
    private val insets: app.insets.b1_2,
    private val contentDocumentLayout: pa.f_2,
    private val optionEnabled: Boolean,
    private val onOptionChange: Function1<*, *>,
    private val changed: Int,
    private val changed1: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * force is unused; only the composer changes from one run to the next.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.ReaderSettingsSheet(
            onDismiss, fontSize, brightness, readerDirection, onFontValue, readerFont, readerRotation, boldFont, onChangeBoldFont, readerColor, onColorOptionSelect, onChangeReaderRotation, onFont, onBrightnessValue, onResetSettingsClick, onSpacingClick, onReaderDirection, windowSizeClass, showReset, insets, contentDocumentLayout, optionEnabled, onOptionChange, composer, androidx.compose.runtime.b_2.I(changed or 1), androidx.compose.runtime.b_2.I(changed1),
        )
    }
}

/** The restart block of ComposeUiHelpers.SettingsSelectorRow: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class f1_2(
    private val modifier: u1.r_2,
    private val textTitle: String,
    private val textButton: String,
    private val leftIcon: androidx.compose.ui.graphics.painter.Painter,
    private val rightIcon: h2.g_2,
    private val onClick: Function1<*, *>,
    private val keepIconColors: Boolean,
    private val wrapContent: Boolean,
    private val role: Int,
    private val changed: Int,
    private val defaults: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * force is unused here as well.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        // defaults is passed on unchanged, so a parameter left at its default on the first call
        // stays at its default on every rerun.
        app.reader.ui.ComposeUiHelpers.SettingsSelectorRow(
            modifier, textTitle, textButton, leftIcon, rightIcon, onClick, keepIconColors, wrapContent, role, composer, androidx.compose.runtime.b_2.I(changed or 1), defaults,
        )
    }
}
