package e8

// Restart blocks that app.reader.ui.ComposeUiHelpers' composables leave on their restart scopes.

/** The restart block of ComposeUiHelpers.ProvideViewModelOwners: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class u_2(
    private val owner: d8.o_2,
    private val stateHolder: androidx.compose.runtime.saveable.SaveableStateHolder,
    private val content: q1.b_2,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.ProvideViewModelOwners(
            owner, stateHolder, content, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}

/** The restart block of ComposeUiHelpers.BindViewModelStore: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class v_2(
    private val stateHolder: r1.b_2,
    private val content: q1.b_2,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.ui.ComposeUiHelpers.BindViewModelStore(
            stateHolder, content, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
