package hh

// Restart blocks that the decompiled screens' composables leave on their restart scopes.

/**
 * The restart block the composables leave on their restart scopes, chosen by [kind] (1 NavComposeUtils.ReaderAppearanceOptions, 2 AppUtils.miniReaderHeader): runs the
 * composable again with the arguments of its last run and the caller's changed bits marked forced.
 */
class g_2(
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val arg4: Any?,
    private val changed: Int,
    private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        when (kind) {
            1 -> app.reader.navigation.NavComposeUtils.ReaderAppearanceOptions(arg0 as qc.d_2, arg1 as ac.k_2, arg2 as i1.d_2, arg3 as h0.b1_2, arg4 as () -> Any?, composer, androidx.compose.runtime.b_2.I(changed or 1))
            2 -> app.ui3.AppUtils.miniReaderHeader(arg0 as u1.r_2, arg1 as String, arg2 as String, arg3 as String, arg4 as () -> Unit, composer, androidx.compose.runtime.b_2.I(changed or 1))
        }
    }
}
