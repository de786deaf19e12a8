package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics

/** Semantics modifiers whose property block arrives as a plain one-argument function. */
object SemanticModifiers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun clearAndSet(modifier: Modifier, properties: (Any?) -> Unit): Modifier =
        modifier.clearAndSetSemantics(properties as SemanticsPropertyReceiver.() -> Unit)
}

/** [SemanticModifiers.semantics] as a top-level function, the form navigation's lambdas call. */
fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Unit): Modifier =
    SemanticModifiers.semantics(modifier, mergeDescendants, properties)

typealias SemanticsNode = androidx.compose.ui.semantics.SemanticsNode
