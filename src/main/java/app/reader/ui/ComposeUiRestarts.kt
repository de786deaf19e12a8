package app.reader.ui

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes (BrightnessSettings'
// and FontSettingsSection's are app.pager's l1_2 and m1_2).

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
