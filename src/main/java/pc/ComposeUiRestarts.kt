package pc

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.TextSelectionMenu: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class y_2(
    private val selection: app.reader6.s0_2?,
    private val readerColor: oc.f0_2,
    private val controller: fc.k_2,
    private val readerView: com.telnetro.readingsystem.base.ReaderView,
    private val selectionManager: qc.m_2,
    private val tracker: kg.e_2,
    private val menuConfig: qc.a_2,
    private val copyHandler: pc.l1_2,
    private val highlightHandler: pc.l1_2,
    private val onDismiss: Function0<*>,
    private val showOptions: Boolean,
    private val isEditable: Boolean,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.TextSelectionMenu(
            selection, readerColor, controller, readerView, selectionManager, tracker, menuConfig, copyHandler, highlightHandler, onDismiss, showOptions, isEditable, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
