package ec

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.ReaderTheme: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class n_2(
    private val darkTheme: Boolean,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.ReaderTheme(
            darkTheme, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
