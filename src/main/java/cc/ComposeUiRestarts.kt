package cc

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.BookmarkItem: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class h_2(
    private val modifier: u1.r_2?,
    private val bookMarkItem: dc.a_2,
    private val onGoToBookmark: Function1<*, *>,
    private val onOptionBookMarkClick: Function2<*, *, *>,
    private val isSelected: Boolean,
    private val changed: Int,
    private val defaults: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.BookmarkItem(
            modifier, bookMarkItem, onGoToBookmark, onOptionBookMarkClick, isSelected, composer, androidx.compose.runtime.b_2.I(changed or 1), defaults,
        )
    }
}

/** The restart block of ComposeUiHelpers.SettingsScreenHeader: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class l_2(
    private val modifier: u1.r_2,
    private val spacing: lh.c_2,
    private val showReset: Boolean,
    private val onResetSettingsClick: Function0<*>,
    private val onCloseClick: Function0<*>,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.SettingsScreenHeader(
            modifier, spacing, showReset, onResetSettingsClick, onCloseClick, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
