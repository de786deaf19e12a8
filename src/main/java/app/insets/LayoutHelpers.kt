/*
 * Holds layout helpers. drawContent emits one layout node whose measure policy is emptyModifier
 * and whose modifier is materialized from the caller's modifier. Two maps, built once, give a
 * PageColorSpec for each of the nine position keys topStart to bottomEnd, and getModifierFor reads
 * whichever map matches its flag. applyModifier packs two sizes into Longs, passes them to a
 * node's layoutSize and places the result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.insets

import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import app.collection.HashUpdates
import app.collection.ModifierMap
import app.layout.Constraints
import app.layout.MeasurableItem
import app.layout.MeasureScope
import app.layout.ModifierSpec
import app.modifier.Modifier
import app.modifier.ModifierKeys
import app.modifier.ModifierNode
import app.node.NodeSetters
import app.ui3.materialize
import unit.LayoutDirection
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.d0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.u
import androidx.compose.runtime.names.E

object LayoutHelpers {
    @JvmStatic
    fun drawContent(
        modifier: Modifier,
        composer: p,
        changed: Int,
    ) {
        val composerImpl = composer as w_2
        composerImpl.d0(-211209833)
        // When the bits masked by 6 in changed are clear, 4 or 2 is ORed in depending on
        // composerImpl.f(modifier). Otherwise changed is used as is: changed 0 becomes 4 or 2, and
        // changed 6 stays 6.
        val dirty = if ((changed and 6) == 0) {
            (if (composerImpl.f(modifier)) 4 else 2) or changed
        } else {
            changed
        }

        // The node work below runs only when S returns true for the low bit of dirty and for
        // whether its two low bits differ from 2. Otherwise only V is called.
        if (composerImpl.S(dirty and 1, (dirty and 3) != 2)) {
            val keyHash = composerImpl.T.hashCode()
            val materialized = materialize(composerImpl, modifier)
            val localMap = composerImpl.l()
            val factory = NodeSetters.create

            // Order: f0 first, then either k with the factory or p0 depending on S, then the
            // measure-policy, local-map and modifier setters, and finally q(true).
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.p0()
            }

            androidx.compose.runtime.b_2.E(composerImpl, emptyModifier, NodeSetters.setMeasurePolicy)
            androidx.compose.runtime.b_2.E(composerImpl, localMap, NodeSetters.setLocalMap)
            androidx.compose.runtime.b_2.E(composerImpl, materialized, NodeSetters.setModifier)

            val setKeyHash = NodeSetters.setKeyHash
            // The key hash setter runs only when S is true or P() returns a different value, so an
            // unchanged hash is not written again.
            if (composerImpl.S || composerImpl.P() != keyHash) {
                HashUpdates.update(keyHash, composerImpl, keyHash, setKeyHash)
            }
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }

        // When u() returns null the function ends without storing anything. Otherwise the scope
        // keeps a ContentRestarter holding the original modifier and changed value.
        val scope = composerImpl.u() ?: return
        scope.d = ContentRestarter(modifier, changed)
    }

    /**
     * modifierLambdas is built with flag true and modifiers with false. getModifierFor picks
     * between them using the same flag.
     */
    val modifierLambdas: ModifierMap = createModifierMap(true)
    val modifiers: ModifierMap = createModifierMap(false)
    val emptyModifier: ModifierSpec = emptyBoxMeasurePolicy

    /**
     * Each map holds exactly the nine keys topStart to bottomEnd, each mapped to a PageColorSpec
     * built from that key and the given flag. The initial size 9 matches that count.
     */
    fun createModifierMap(
        flag: Boolean,
    ): ModifierMap = (
        ModifierMap(9).apply {
            put(
                ModifierKeys.topStart,
                PageColorSpec(ModifierKeys.topStart, flag),
            )
            put(
                ModifierKeys.topCenter,
                PageColorSpec(ModifierKeys.topCenter, flag),
            )
            put(
                ModifierKeys.topEnd,
                PageColorSpec(ModifierKeys.topEnd, flag),
            )
            put(
                ModifierKeys.centerStart,
                PageColorSpec(ModifierKeys.centerStart, flag),
            )
            put(
                ModifierKeys.center,
                PageColorSpec(ModifierKeys.center, flag),
            )
            put(
                ModifierKeys.centerEnd,
                PageColorSpec(ModifierKeys.centerEnd, flag),
            )
            put(
                ModifierKeys.bottomStart,
                PageColorSpec(ModifierKeys.bottomStart, flag),
            )
            put(
                ModifierKeys.bottomCenter,
                PageColorSpec(ModifierKeys.bottomCenter, flag),
            )
            put(
                ModifierKeys.bottomEnd,
                PageColorSpec(ModifierKeys.bottomEnd, flag),
            )
        }
    )

    fun applyModifier(
        scope: MeasureScope,
        placeable: Constraints,
        measurable: MeasurableItem,
        layoutDirection: LayoutDirection,
        width: Int,
        height: Int,
        defaultNode: ModifierNode,
    ) {
        // A measurable whose parentData is not a NavigationIntentEngine, or whose engine has no
        // modifierNode, uses defaultNode.
        val engine = measurable.parentData as? NavigationIntentEngine
        val node = engine?.modifierNode ?: defaultNode
        // Masking the height to 32 bits keeps a negative height from filling the width half with
        // sign bits. For example, width 100 and height 40 pack to (100L shl 32) or 40, which is
        // 429496729640.
        val placeableHeight = placeable.height
        val placeableWidth = placeable.width
        // sizes are packed as width in the high and height in the low 32 bits
        placeAt(
            scope,
            placeable,
            node.layoutSize(
                (placeableHeight.toLong() and 0x00000000FFFFFFFFL) or (placeableWidth.toLong() shl 32),
                (height.toLong() and 0x00000000FFFFFFFFL) or (width.toLong() shl 32),
                layoutDirection,
            ),
        )
    }

    fun getModifierFor(
        node: ModifierNode,
        flag: Boolean,
    ): ModifierSpec {
        // A key outside the nine stored ones gets a new PageColorSpec on every call rather than a
        // stored one.
        val map = if (flag) modifierLambdas else modifiers
        return map.get(node) as ModifierSpec? ?: PageColorSpec(node, flag)
    }
}
