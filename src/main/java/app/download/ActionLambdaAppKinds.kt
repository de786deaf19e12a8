package app.download

import kk.ResultCallback

/**
 * One callback type for many call sites: tag selects the branch in invoke, and each branch casts
 * the four captures to the types its own call site stored, so the order of the captures must match
 * the branch exactly.
 * No call site of this build constructs one (the app's highlight layer only names the type), so no
 * tag is in this build.
 */
class ActionLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val tag: Int,
) : ResultCallback {

    override fun invoke(payload: Any?): Any? =
        throw IllegalArgumentException("ActionLambda kind $tag is not in this build")
}
