package app.reader.format

/**
 * The kinds the app builds of the first commit's DeferredFactory.kt (skipped by the build,
 * split-out.txt): kind 3 is the default of a composition local with no value, kind 14 the app's
 * fixed spacing sizes.
 */
class DeferredFactory(@JvmField val caseIndex: Int) : () -> Any? {

    /**
     * owner is ignored; only caseIndex decides what invoke returns.
     */
    constructor(owner: Any?, caseIndex: Int) : this(caseIndex)

    override operator fun invoke(): Any? = when (caseIndex) {
        3 -> {
            // The instance is only touched; this case and case 4 return null, not the instance.
            androidx.activity.compose.LocalActivityResultRegistryOwner
            null
        }
        14 -> lh.c_2()
        else -> throw IllegalArgumentException("DeferredFactory kind $caseIndex is not in this build")
    }
}
