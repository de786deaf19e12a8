package pc

// Restart blocks that the decompiled screens' composables leave on their restart scopes.

/** The restart block of NavComposeUtils.ReaderMenuDispatch: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class h0_2(
    private val viewState: qc.d_2,
    private val viewModel: ac.k_2,
    private val sheetState: i1.d_2,
    private val contentPadding: h0.b1_2,
    private val onTextColorClick: () -> Any?,
    private val onAppearanceClick: () -> Any?,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.navigation.NavComposeUtils.ReaderMenuDispatch(
            viewState, viewModel, sheetState, contentPadding, onTextColorClick, onAppearanceClick, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
