/*
 * Implements two single-argument callbacks, chosen by caseIndex, that write their result into a
 * shared Ref. Case 0 visits traversable prefetch nodes and appends each node's D to a list created
 * on the first visit. Any other case shortens a string to a prefix of whole words.
 */
package androidx.compose.foundation.lazy.layout

import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import node.TraversalAction

class k1_2(
    val resultRef: Ref.ObjectRef<Any?>,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        return when (caseIndex) {

            0 -> {
                val prefetchState = (v as TraversablePrefetchStateNode).D
                var states = resultRef.element as MutableList<u0_2>?
                if (states == null) {
                    states = mutableListOf(prefetchState)
                } else {
                    states.add(prefetchState)
                }
                resultRef.element = states
                // Skipping the subtree means nodes nested under a matched one are not visited,
                // while the traversal still continues past it.
                TraversalAction.SkipSubtreeAndContinueTraversal
            }

            else -> {
                val fullText = v as String
                val separator = " "
                val sb = StringBuilder()

                // Joins whole words until the text reaches 70 characters.
                val list = fullText.split(Pattern.compile("\\s+"))
                for (s in list) {
                    if (sb.isNotEmpty()) {
                        sb.append(separator)
                    }
                    sb.append(s)
                    // The check runs after appending, so the result can pass 70 characters: a
                    // 68-character prefix plus "hello" gives 74. Empty input yields an empty
                    // string.
                    if (sb.length >= 70) break
                }
                val cropped = sb.toString()

                resultRef.element = cropped
                Unit
            }
        }
    }
}
