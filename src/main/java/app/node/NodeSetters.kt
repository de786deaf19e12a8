@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.node

import androidx.compose.ui.node.ComposeUiNode

/**
 * The layout node's constructor and setters that the written-out layouts hand to the composer:
 * Compose UI's own ComposeUiNode ones, under the names those layouts use. The setters take the
 * node and the value to set.
 */
object NodeSetters {
    val factory: () -> Any get() = ComposeUiNode.Constructor
    val create: () -> Any get() = ComposeUiNode.Constructor
    val setMeasurePolicy: (Any?, Any?) -> Unit get() = ComposeUiNode.SetMeasurePolicy as (Any?, Any?) -> Unit
    val setPolicy: (Any?, Any?) -> Unit get() = ComposeUiNode.SetMeasurePolicy as (Any?, Any?) -> Unit
    val setLocals: (Any?, Any?) -> Unit get() = ComposeUiNode.SetResolvedCompositionLocals as (Any?, Any?) -> Unit
    val setLocalMap: (Any?, Any?) -> Unit get() = ComposeUiNode.SetResolvedCompositionLocals as (Any?, Any?) -> Unit
    val setKeyHash: (Any?, Any?) -> Unit get() = ComposeUiNode.SetCompositeKeyHash as (Any?, Any?) -> Unit
    val setCompositeKeyHash: (Any?, Any?) -> Unit get() = ComposeUiNode.SetCompositeKeyHash as (Any?, Any?) -> Unit
    val setModifier: (Any?, Any?) -> Unit get() = ComposeUiNode.SetModifier as (Any?, Any?) -> Unit
}

/** The node setters under the name the slot layouts use. */
typealias NodeCompanion = NodeSetters

/** The node setters under the name the composable lambdas use. */
typealias NodeOps = NodeSetters
