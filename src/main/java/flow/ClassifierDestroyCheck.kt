package flow

/** Tells whether two consecutive values of a flow are the same, so the second one can be dropped. */
class ClassifierDestroyCheck(private val kind: Int) : (Any?, Any?) -> Boolean {
    override fun invoke(old: Any?, new: Any?): Boolean = old == new
}
