package e8

// Restart blocks that the decompiled screens' composables leave on their restart scopes.

/** The restart block of NavComposeUtils.NavHost: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class f0_2(
    private val navController: d8.f1_2,
    private val startDestination: d8.b1_2,
    private val modifier: u1.r_2,
    private val contentAlignment: u1.d_2,
    private val enterTransition: (Any?) -> Any?,
    private val exitTransition: (Any?) -> Any?,
    private val popEnterTransition: (Any?) -> Any?,
    private val popExitTransition: (Any?) -> Any?,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.navigation.NavComposeUtils.NavHost(
            navController, startDestination, modifier, contentAlignment, enterTransition, exitTransition, popEnterTransition, popExitTransition, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}

/** The restart block of NavComposeUtils.NavHostWithEntries: runs it again with the arguments of its last run and the caller's changed bits marked forced. */
class z_2(
    private val navController: d8.f1_2,
    private val startDestination: Any,
    private val modifier: u1.r_2,
    private val contentAlignment: u1.d_2,
    private val typeMap: Map<*, *>,
    private val enterTransition: (Any?) -> Any?,
    private val exitTransition: (Any?) -> Any?,
    private val popEnterTransition: (Any?) -> Any?,
    private val popExitTransition: (Any?) -> Any?,
    private val builder: (Any?) -> Any?,
    private val changed: Int,
) : (androidx.compose.runtime.Composer, Int) -> Unit {
    override fun invoke(composer: androidx.compose.runtime.Composer, force: Int) {
        app.reader.navigation.NavComposeUtils.NavHostWithEntries(
            navController, startDestination, modifier, contentAlignment, typeMap, enterTransition, exitTransition, popEnterTransition, popExitTransition, builder, composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
