package ph

/**
 * The semantics block that UiLambda kind 5 gives clearAndSetSemantics around the sheet's drag
 * handle (kind 26): it sets no property, so accessibility services skip the handle.
 */
class i_2(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        if (kind != 26) throw IllegalArgumentException("i_2 kind $kind is not in this build")
    }
}
