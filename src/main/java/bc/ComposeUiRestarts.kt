package bc

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.SettingsRow: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class g_2(
    private val modifier: u1.r_2?,
    private val icon: h2.g_2,
    private val onClick: Function0<*>,
    private val isSelected: Boolean,
    private val text: String,
    private val contentDescription: String?,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.SettingsRow(
            modifier, icon, onClick, isSelected, text, contentDescription, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}

/** The restart block of ComposeUiHelpers.IconLabel: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class z_2(
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
    private val modifier: u1.r_2,
    private val text: String,
    private val painter: androidx.compose.ui.graphics.painter.Painter,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.IconLabel(
            modifier, text, painter, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
