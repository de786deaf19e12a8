package annotations

/** Hands the option the user picks (kind 12: in the highlight colour menu) to [onOption]. */
class OptionForwarder(val onOption: (Any?) -> Unit, val kind: Int) : (Any?) -> Unit {
    override fun invoke(option: Any?) {
        onOption(option)
    }
}

/** A click handler that calls [onClick] (kind 4: a chapter row). */
class ClickForwarder(val kind: Int, val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
