package app.ui


// Shared two-argument lambda: [selector] chooses the body, [capture1] and [capture2] are its captured values.
class SwitchLambda2 : Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor (ignored: Int, selector: Int, capture1: Any?, capture2: Any?) {
        // Same as the three-argument constructor; the extra leading Int has no effect on the
        // instance.
        this.selector = selector
        this.capture1 = capture1
        this.capture2 = capture2
    }

    constructor (selector: Int, capture1: Any?, capture2: Any?) {
        this.selector = selector
        this.capture1 = capture1
        this.capture2 = capture2
    }

    val selector: Int
    val capture1: Any?
    val capture2: Any?

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Sentinel the composer returns for a slot that holds no remembered value yet.
        val empty = androidx.compose.runtime.o_2.b
        // Kind 25 returns the result of its last call; the other kinds moved aside to a
        // class of their own in this folder, so any other selector throws.
        return when (selector) {
            25 -> {
                val query = capture1 as app.license.ContentSource
                val keyword = arg1 as app.license.FetchStatus
                val index = arg2 as app.license.Failed
                val builder = capture2 as app.license.StateBuilder
                // Unless internet errors are ignored, a network error fails the check. Every other
                // failure goes on to the status check without a status.
                if (!query.ignoreInternetErrors) {
                    val sort = index.error
                    if (sort is jn.o1_2 && sort.a is jn.v0_2) {
                        return builder.transition(keyword, app.license.FailureState(sort))
                    }
                }
                builder.transition(keyword, app.license.CheckLicenseStatus(keyword.license, null, false))
            }

            else -> throw IllegalArgumentException("No lambda of kind $selector")
        }
    }
}
