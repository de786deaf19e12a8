package u0

// Restart blocks that the decompiled screens' composables leave on their restart scopes.

/**
 * The restart block the composables leave on their restart scopes, chosen by [kind] (0 AppUtils.hostComposeView, 1 AppUtils.fillComposeView, 3 UiHelpers.showThemedContentOrFallback, 4 UiHelpers.showThemedContent): runs the
 * composable again with the arguments of its last run and the caller's changed bits marked forced.
 */
class i_2(
    private val arg0: Any?,
    private val arg1: Any?,
    private val changed: Int,
    private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        when (kind) {
            0 -> app.ui3.AppUtils.hostComposeView(arg0 as u1.r_2, arg1 as q1.b_2, composer, androidx.compose.runtime.b_2.I(changed or 1))
            1 -> app.ui3.AppUtils.fillComposeView(arg0 as u1.r_2, arg1 as q1.b_2, composer, androidx.compose.runtime.b_2.I(changed or 1))
            3 -> app.ui3.UiHelpers.showThemedContentOrFallback(arg0 as u1.r_2, arg1 as q1.b_2, composer, androidx.compose.runtime.b_2.I(changed or 1))
            4 -> app.ui3.UiHelpers.showThemedContent(arg0 as u1.r_2, arg1 as q1.b_2, composer, androidx.compose.runtime.b_2.I(changed or 1))
        }
    }
}
