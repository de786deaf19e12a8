/*
 * Builds a menu surface, a menu and menu rows from Compose calls that take an explicit composer
 * and packed change flags. Menu swaps in Modifier or defaultColors according to its defaults bits,
 * then passes Surface a remembered MenuContentBlock holding the builder and colours. Surface
 * places that content in one column node with shadow, rounded shape, background colour and
 * MenuSpec.verticalPadding. MenuItem lays out one clickable row with an optional icon box and a
 * label. Each function fills its dirty flags, runs its body only when composerImpl.S returns true,
 * and ends by storing a restart block with its arguments.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import blocks.MenuContentBlock
import blocks.RestartBlock
import effects.ClickAction
import graphics.BackgroundShapes
import graphics.PackedColor
import lambdas.ComposableBlock
import lambdas.ComposableBlocks
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.HorizontalScope
import layout.IntrinsicSizing
import layout.RowPolicies
import layout.VerticalScope
import modifiers.ModifierMaterializer
import modifiers.ShadowModifiers
import node.NodeUpdaters
import richtext.TextStyling
import shapes.RoundedShapes
import style.InheritMode
import style.StyleLocals
import support.NodeHashes
import text.PlainText
import ui.Alignments
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.d0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.u
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

object ComposeComponents {

    /**
     * Built once in init and used by Menu when bit 2 of defaults is set.
     */
    @JvmField
    val defaultColors: ContextMenuColors

    init {
        InheritMode.Inherit
        StyleLocals.local
        InheritMode.Inherit
        InheritMode.Inherit
        val background = PackedColor.surfaceDefault
        val content = PackedColor.contentDefault
        // Both disabled colours are the content colour at 0.38 alpha, and content itself fills the
        // second and third constructor positions.
        val disabledText = PackedColor.withAlpha(content, 0.38f)
        val disabledIcon = PackedColor.withAlpha(content, 0.38f)
        defaultColors = ContextMenuColors(background, content, content, disabledText, disabledIcon)
    }

    /**
     * colors, modifier and content own the three-bit groups 0xe, 0x70 and 0x380 of dirty. A group
     * the caller left at zero is filled from composerImpl.f or h: the higher value (4, 32, 256)
     * when the call returns true, and the lower value (2, 16, 128) otherwise.
     */
    @JvmStatic
    fun Surface(
        colors: ContextMenuColors,
        modifier: Modifier,
        content: ComposableBlock,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.d0(621449936)
        var dirty = if (changed and 6 == 0) {
            (if (composerImpl.f(colors)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composerImpl.f(modifier)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (composerImpl.h(content)) 256 else 128
        }
        // The second argument is false only when bit 0 is clear and all three groups hold their
        // low value. Example: changed = 0 with every check false gives dirty = 146, and 146 and
        // 0x93 = 146. If colors gave 4 instead, dirty = 148, and 148 and 0x93 = 144, so the test
        // is true.
        if (composerImpl.S(dirty and 1, dirty and 0x93 != 146)) {
            // The caller's modifier is first wrapped by withShadow, and that result is then passed
            // on with colors.backgroundColor.
            val background = androidx.compose.foundation.a_2.b(
                ShadowModifiers.withShadow(modifier, MenuSpec.elevation, RoundedShapes.of(MenuSpec.cornerRadius)),
                colors.backgroundColor,
                BackgroundShapes.plain,
            )
            IntrinsicSizing.Min
            val scrollable = android.support.v4.media.session.l_2.S(
                androidx.compose.foundation.layout.b_2.k(
                    androidx.compose.foundation.layout.b_2.n(background),
                    0.0f,
                    MenuSpec.verticalPadding,
                    1,
                ),
                android.support.v4.media.session.l_2.R(composerImpl),
                true,
            )
            // Moves content's group from bits 7-9 to bits 10-12; the later shr 6 and 0x70 lands it
            // in bits 4-6. Example: 256 becomes 0x800, then 0x20, so content receives 0x20 or 6 =
            // 38.
            val shifted = dirty shl 3 and 0x1c00
            val measurePolicy = ColumnPolicies.create(
                Arrangements.columnDefault,
                Alignments.columnHorizontalAlignment,
                composerImpl,
                0,
            )
            val hash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = ModifierMaterializer.materialize(composerImpl, scrollable)
            val factory = NodeUpdaters.nodeFactory
            // The factory goes to composerImpl.k only when composerImpl.S is true; the setters
            // below run on both branches.
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
            androidx.compose.runtime.b_2.E(composerImpl, localMap, NodeUpdaters.setLocalMap)
            val setHash = NodeUpdaters.setCompositeHash
            // NodeHashes.update is skipped when composerImpl.S is false and composerImpl.P()
            // already equals hash.
            if (composerImpl.S || composerImpl.P() != hash) {
                NodeHashes.update(hash, composerImpl, hash, setHash)
            }
            androidx.compose.runtime.b_2.E(composerImpl, materialized, NodeUpdaters.setModifier)
            // Content runs only after all four setters, with VerticalScope as its receiver.
            content.invoke(VerticalScope, composerImpl, (shifted shr 6 and 0x70) or 6)
            composerImpl.q(true)
        } else {
            // Reached when composerImpl.S returns false; no node or content calls are made.
            composerImpl.V()
        }
        // Re-runs this function with the same arguments when its scope recomposes.
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = RestartBlock(changed, 4, colors, modifier, content)
        }
    }

    /**
     * Bit 1 of defaults replaces modifier with Modifier, and bit 2 replaces colors with
     * defaultColors, before Surface is called. A null modifier or null colors whose defaults bit
     * is clear reaches the !! in that call and throws NullPointerException when the body runs.
     */
    @JvmStatic
    fun Menu(
        modifier: Modifier?,
        colors: ContextMenuColors?,
        builder: Function1<Any?, Any?>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        var currentModifier = modifier
        var currentColors = colors
        val composerImpl = composer as ComposerImpl
        composerImpl.d0(-1430784946)
        val useDefaultModifier = defaults and 1
        // Unlike Surface, changed is not checked for preset groups. A defaulted modifier forces
        // its group to 6 without calling f, defaulted colors set 0x30, and the builder group is
        // always recomputed as 256 or 128.
        val base = if (useDefaultModifier != 0) {
            changed or 6
        } else {
            (if (composerImpl.f(currentModifier)) 4 else 2) or changed
        }
        val useDefaultColors = defaults and 2
        val dirty = (if (useDefaultColors != 0) base or 0x30 else base or (if (composerImpl.f(currentColors)) 32 else 16)) or
            (if (composerImpl.h(builder)) 256 else 128)
        if (composerImpl.S(dirty and 1, dirty and 0x93 != 146)) {
            if (useDefaultModifier != 0) {
                currentModifier = Modifier
            }
            if (useDefaultColors != 0) {
                currentColors = defaultColors
            }
            // Flags are regrouped for Surface's parameter order. Menu's modifier group (0xe)
            // shifts left 3 into Surface's 0x70, Menu's colors group (0x70) shifts right 3 into
            // 0xe, and 0x180 presets the content group. Example: modifier 4 and colors 32 give 32
            // or 4 or 0x180 = 420.
            Surface(
                currentColors!!,
                currentModifier!!,
                ComposableBlocks.remember(860259975, MenuContentBlock(builder, 1, currentColors), composerImpl),
                composerImpl,
                (dirty shl 3 and 0x70) or ((dirty shr 3 and 0xe) or 0x180),
            )
        } else {
            composerImpl.V()
        }
        // After a skipped pass these still hold the original arguments, since defaults are only
        // substituted inside the body.
        val restartModifier = currentModifier
        val restartColors = currentColors
        val scope = composerImpl.u()
        if (scope != null) {
            scope.d = RestartBlock(restartModifier, restartColors, builder, changed, defaults)
        }
    }

    /**
     * Six groups fill dirty: label 0xe, a constant true checked with composerImpl.g at 0x70,
     * colors 0x380, modifier 0x1c00, leadingIcon 0xe000 and onClick 0x70000.
     */
    @JvmStatic
    fun MenuItem(
        label: String,
        colors: ContextMenuColors,
        modifier: Modifier,
        leadingIcon: Function3<Any?, Any?, Any?, Any?>?,
        onClick: Function0<Any?>,
        composer: Composer,
        changed: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.d0(-1027365588)
        var dirty = if (changed and 6 == 0) {
            (if (composerImpl.f(label)) 4 else 2) or changed
        } else {
            changed
        }
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composerImpl.g(true)) 32 else 16
        }
        if (changed and 0x180 == 0) {
            dirty = dirty or if (composerImpl.f(colors)) 256 else 128
        }
        if (changed and 0xc00 == 0) {
            dirty = dirty or if (composerImpl.f(modifier)) 2048 else 1024
        }
        if (changed and 0x6000 == 0) {
            dirty = dirty or if (composerImpl.h(leadingIcon)) 16384 else 8192
        }
        if (changed and 0x30000 == 0) {
            dirty = dirty or if (composerImpl.h(onClick)) 131072 else 65536
        }
        // 0x12493 keeps bit 0 and the low bit of each group. 74898 = 2 + 16 + 128 + 1024 + 8192 +
        // 65536 is the value when every group holds its low value.
        if (composerImpl.S(dirty and 1, dirty and 0x12493 != 74898)) {
            val verticalAlignment = MenuSpec.itemVerticalAlignment
            val horizontalPadding = MenuSpec.horizontalPadding
            val arrangement = Arrangements.withGap(horizontalPadding)
            // A fresh ClickAction(3, onClick) is stored through m0 when the true group is exactly
            // 32, when the onClick group is exactly 131072, or when the slot holds Composer.Empty.
            // Otherwise the action returned by P() is reused, and that cached action, not onClick
            // itself, is what the click modifier receives.
            val clickChanged = (if (dirty and 0x70 == 32) 1 else 0) or (if (dirty and 0x70000 == 131072) 1 else 0)
            var clickAction = composerImpl.P()
            if (clickChanged != 0 || clickAction === Composer.Empty) {
                clickAction = ClickAction(3, onClick)
                composerImpl.m0(clickAction)
            }
            val clickable = androidx.compose.foundation.layout.c_2.d(
                androidx.compose.foundation.a_2.e(modifier, true, label, null, clickAction as Function0<Any?>, 12),
                1.0f,
            )
            val minWidth = MenuSpec.itemWidthMin
            val maxWidth = MenuSpec.itemWidthMax
            val height = MenuSpec.itemHeight
            // itemHeight is given in both the second and fourth positions. horizontalPadding is
            // used both here and as the row gap through Arrangements.withGap.
            val sized = androidx.compose.foundation.layout.b_2.k(
                androidx.compose.foundation.layout.c_2.l(clickable, minWidth, height, maxWidth, height),
                horizontalPadding,
                0.0f,
                2,
            )
            val rowPolicy = RowPolicies.create(arrangement, verticalAlignment, composerImpl, 54)
            val hash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = ModifierMaterializer.materialize(composerImpl, sized)
            val factory = NodeUpdaters.nodeFactory
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.p0()
            }
            val setMeasurePolicy = NodeUpdaters.setMeasurePolicy
            androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocalMap = NodeUpdaters.setLocalMap
            androidx.compose.runtime.b_2.E(composerImpl, localMap, setLocalMap)
            val setHash = NodeUpdaters.setCompositeHash
            if (composerImpl.S || composerImpl.P() != hash) {
                NodeHashes.update(hash, composerImpl, hash, setHash)
            }
            val setModifier = NodeUpdaters.setModifier
            androidx.compose.runtime.b_2.E(composerImpl, materialized, setModifier)
            val rowScope = HorizontalScope
            // The two branches call composerImpl.b0 with keys one apart, and both end with
            // composerImpl.q(false); the null branch emits nothing in between.
            if (leadingIcon == null) {
                composerImpl.b0(-1483499797)
                composerImpl.q(false)
            } else {
                composerImpl.b0(-1483499796)
                val iconPadding = MenuSpec.iconPadding
                val iconModifier = androidx.compose.foundation.layout.c_2.i(
                    Modifier,
                    iconPadding,
                    0.0f,
                    iconPadding,
                    iconPadding,
                    2,
                )
                // The icon gets its own box node, built with the same factory and setters as the
                // row, before the label is emitted.
                val boxPolicy = BoxPolicies.create(Alignments.boxContentAlignment, false)
                val iconHash = composerImpl.T.hashCode()
                val iconLocalMap = composerImpl.l()
                val iconMaterialized = ModifierMaterializer.materialize(composerImpl, iconModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, boxPolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, iconLocalMap, setLocalMap)
                if (composerImpl.S || composerImpl.P() != iconHash) {
                    NodeHashes.update(iconHash, composerImpl, iconHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, iconMaterialized, setModifier)
                val iconColor = colors.iconColor
                leadingIcon.invoke(PackedColor(iconColor), composerImpl, 0)
                composerImpl.q(true)
                composerImpl.q(false)
            }
            val textColor = colors.textColor
            val textAlign = MenuSpec.labelTextAlign
            val fontSize = MenuSpec.labelFontSize
            val fontWeight = MenuSpec.labelFontWeight
            val letterSpacing = MenuSpec.labelLetterSpacing
            val lineHeight = MenuSpec.labelLineHeight
            // Only colors.textColor comes from the caller; every other style value comes from
            // MenuSpec or a constant.
            val textStyle = TextStyling(textColor, fontSize, fontWeight, lineHeight, textAlign, letterSpacing, 16613240)
            // The label takes weight 1.0f in the row scope. Its flags carry MenuItem's label group
            // in bits 1-3, with 0x180000 added.
            PlainText.render(
                label,
                rowScope.weighted(Modifier, 1.0f),
                textStyle,
                0,
                false,
                1,
                0,
                composerImpl,
                (dirty and 0xe) or 0x180000,
                952,
            )
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
        val scope = composerImpl.u()
        if (scope != null) {
            // The restart block keeps the original changed, with 0 as its last argument.
            scope.d = ItemRestartBlock(label, colors, modifier, leadingIcon, onClick, changed, 0)
        }
    }
}
