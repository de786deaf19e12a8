package app.ui

import app.chapters.Chapter

/**
 * The click actions of the bookmark and chapter rows, each holding two captured values; [kind]
 * picks the body: 6 and 9 hand [second] (the bookmark or chapter) to the callback in [first]; 10
 * opens or closes the chapter in [second] in the expansion map in [first] (keyed by title).
 */
@Suppress("ClassName", "UNCHECKED_CAST")
class e2_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6, 9 -> (first as (Any?) -> Any?).invoke(second)
            10 -> {
                val expanded = first as MutableMap<String, Boolean>
                val title = (second as Chapter).title
                expanded[title] = expanded[title] != true
            }
            else -> throw IllegalArgumentException("No action of kind $kind")
        }
    }
}
