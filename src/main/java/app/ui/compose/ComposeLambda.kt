/*
 * Provides one Function3 class whose kind field selects among three composable bodies, each
 * reading its captured values from first through fourth. Kind 0 resolves a label through a
 * Function2, rejects a blank one and forwards to ComposeComponents.MenuItem with regrouped flags.
 * Kind 1 puts content in a box node whose scale, alpha and pane semantics depend on whether one
 * visibility phase equals another; the fade reports through a PhaseCallback. Any other kind
 * returns a modifier built from CursorDrawBlock, but only while the window and field are focused,
 * the selection is collapsed and the brush has a colour.
 */
package app.ui.compose

import accessibility.AccessibilityModifiers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.l3_2
import androidx.compose.ui.Modifier
import animation.AnimatedFloat
import animation.AnimatedFloats
import blink.CursorBlinkState
import blocks.PhaseCallback
import checks.Preconditions
import drawing.CursorDrawBlock
import effects.ScaleEffect
import graphics.SolidBrush
import input.EditValue
import input.OffsetTranslator
import layout.BoxPolicies
import locals.FocusInfo
import locals.Locals
import material.FadeEffect
import material.MotionTokens
import material.PaneSemantics
import material.PhaseListener
import material.VisibilityPhase
import modifiers.ModifierMaterializer
import motion.MotionKey
import node.NodeUpdaters
import richtext.TextSpanRange
import support.NodeHashes
import tasks.BlinkTask
import text.FieldState
import ui.Alignments
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c

/**
 * Each instance holds four untyped captures whose meaning depends on kind. A capture of the wrong
 * type throws ClassCastException only when invoke reaches its cast.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * For kinds 0 and 1, p1 is the lambda argument, p2 the composer and p3 the packed flags, and
     * Unit is returned. Every other kind takes a Modifier in p1 and returns a Modifier.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val colors = p1 as ContextMenuColors
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // Only the colors group is computed here, so bit 4 of the skip test must come from
                // the caller. 0x13 keeps bit 0 and the low bits of two groups, and 18 is 2 or 16.
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as ComposerImpl).f(colors)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changed and 1, changed and 0x13 != 18)) {
                    // The label function is called on every non-skipped pass with flags 0. An
                    // empty or whitespace-only result goes to Preconditions.fail before MenuItem
                    // is reached.
                    val label = (first as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0) as String
                    if (label.isBlank()) {
                        Preconditions.fail("Label must not be blank")
                    }
                    // changed shl 6 and 0x380 moves the colors group from bits 1-3 into MenuItem's
                    // colors group at bits 7-9. Every other MenuItem group is left at 0, so
                    // MenuItem computes those itself. Example: colors group 4 becomes 256.
                    ComposeComponents.MenuItem(
                        label,
                        colors,
                        second as Modifier,
                        third as Function3<Any?, Any?, Any?, Any?>?,
                        fourth as Function0<Any?>,
                        composerImpl,
                        changed shl 6 and 0x380,
                    )
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            1 -> {
                val content = p1 as Function2<Any?, Any?, Any?>
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                // For this kind, first is the current phase, second the phase compared with it,
                // third the listener and fourth the pane title.
                val paneTitle = fourth as String
                val listener = third as PhaseListener
                val phase = first as VisibilityPhase
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as ComposerImpl).h(content)) 4 else 2
                }
                val composerImpl = composer as ComposerImpl
                if (composerImpl.S(changed and 1, changed and 0x13 != 18)) {
                    // Is false when second is null. It picks the starting animation values and is
                    // part of the key for every effect below.
                    val atTarget = phase == (second as VisibilityPhase?)
                    val fadeSpec = MotionTokens.resolve(MotionKey.FastEffects, composerImpl)
                    // Kotlin's Boolean or evaluates both calls on every pass, so each check runs
                    // regardless of earlier results. The PhaseCallback is rebuilt when either
                    // check returns true or the slot holds Composer.Empty.
                    val callbackChanged = composerImpl.f(phase) or composerImpl.h(listener)
                    var finished = composerImpl.P()
                    if (callbackChanged || finished === Composer.Empty) {
                        finished = PhaseCallback(12, phase, listener)
                        composerImpl.m0(finished)
                    }
                    val onFinished = finished as Function0<Any?>
                    var alphaValue = composerImpl.P()
                    if (alphaValue === Composer.Empty) {
                        // Created only when the slot is empty, so atTarget sets just the starting
                        // value: 1.0f when false and 0.0f when true. Later flips of atTarget don't
                        // replace it here; instead they rebuild FadeEffect, which receives it.
                        alphaValue = AnimatedFloats.of(if (!atTarget) 1.0f else 0.0f)
                        composerImpl.m0(alphaValue)
                    }
                    val alpha = alphaValue as AnimatedFloat
                    val fadeChanged = composerImpl.h(alpha) or composerImpl.g(atTarget) or
                        composerImpl.h(fadeSpec) or composerImpl.f(onFinished)
                    var fadeEffect = composerImpl.P()
                    if (fadeChanged || fadeEffect === Composer.Empty) {
                        fadeEffect = FadeEffect(alpha, atTarget, fadeSpec, onFinished, null)
                        composerImpl.m0(fadeEffect)
                    }
                    // onFinished, the PhaseCallback, goes only to the fade effect and not to
                    // ScaleEffect.
                    androidx.compose.runtime.b_2.f(composerImpl, atTarget, fadeEffect as Function2<Any?, Any?, Any?>)
                    val alphaState = alpha.state
                    val scaleSpec = MotionTokens.resolve(MotionKey.FastSpatial, composerImpl)
                    var scaleValue = composerImpl.P()
                    if (scaleValue === Composer.Empty) {
                        // Scale starts at 1.0f when not at target and 0.8f when at target, and it
                        // is cached the same way as alpha.
                        scaleValue = AnimatedFloats.of(if (!atTarget) 1.0f else 0.8f)
                        composerImpl.m0(scaleValue)
                    }
                    val scale = scaleValue as AnimatedFloat
                    val scaleChanged = composerImpl.h(scale) or composerImpl.g(atTarget) or composerImpl.h(scaleSpec)
                    var scaleEffect = composerImpl.P()
                    if (scaleChanged || scaleEffect === Composer.Empty) {
                        scaleEffect = ScaleEffect(1, scale, scaleSpec, null, atTarget)
                        composerImpl.m0(scaleEffect)
                    }
                    androidx.compose.runtime.b_2.f(composerImpl, atTarget, scaleEffect as Function2<Any?, Any?, Any?>)
                    val scaleState = scale.state
                    // The current scale value is passed as both the second and third arguments and
                    // the alpha value as the fourth, all read from their holders on each pass.
                    val layered = androidx.compose.ui.graphics.a_2.b(
                        Modifier,
                        ((scaleState.valueHolder as l3_2).value as Number).toFloat(),
                        ((scaleState.valueHolder as l3_2).value as Number).toFloat(),
                        ((alphaState.valueHolder as l3_2).value as Number).toFloat(),
                        0.0f,
                        null,
                        131064,
                    )
                    // Semantics are rebuilt when any of the three checks returns true or the slot
                    // is empty. AccessibilityModifiers.describe then applies them to the layered
                    // modifier with false.
                    val semanticsChanged = composerImpl.g(atTarget) or composerImpl.f(phase) or composerImpl.f(paneTitle)
                    var semantics = composerImpl.P()
                    if (semanticsChanged || semantics === Composer.Empty) {
                        semantics = PaneSemantics(0, paneTitle, phase, atTarget)
                        composerImpl.m0(semantics)
                    }
                    val described = AccessibilityModifiers.describe(layered, false, semantics as Function1<Any?, Any?>)
                    val measurePolicy = BoxPolicies.create(Alignments.boxContentAlignment, false)
                    val hash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = ModifierMaterializer.materialize(composerImpl, described)
                    val factory = NodeUpdaters.nodeFactory
                    // Emit the layout node, creating it only while inserting.
                    composerImpl.f0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.p0()
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, measurePolicy, NodeUpdaters.setMeasurePolicy)
                    androidx.compose.runtime.b_2.E(composerImpl, localMap, NodeUpdaters.setLocalMap)
                    val setHash = NodeUpdaters.setCompositeHash
                    if (composerImpl.S || composerImpl.P() != hash) {
                        NodeHashes.update(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.b_2.E(composerImpl, materialized, NodeUpdaters.setModifier)
                    // Content gets only changed and 0xe, so bit 0 and every bit above bit 3 are
                    // dropped.
                    content.invoke(composerImpl, changed and 0xe)
                    composerImpl.q(true)
                } else {
                    composerImpl.V()
                }
                return Unit
            }

            else -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // For this kind, first is the brush, second the field state, third the edit value
                // and fourth the offset translator.
                val fieldState = second as FieldState
                val brush = first as SolidBrush
                val value = third as EditValue
                val composerImpl = composer as ComposerImpl
                composerImpl.b0(-84507373)
                val animate = composerImpl.j(Locals.animateCursor) as Boolean
                val animateChanged = composerImpl.g(animate)
                var blinkValue = composerImpl.P()
                // A new CursorBlinkState is made whenever composerImpl.g(animate) returns true or
                // the slot is empty, so each value read from Locals.animateCursor can produce its
                // own blink state.
                if (animateChanged || blinkValue === Composer.Empty) {
                    blinkValue = CursorBlinkState(animate)
                    composerImpl.m0(blinkValue)
                }
                val blinkState = blinkValue as CursorBlinkState
                // 16 is the packed value of an unspecified colour.
                val hasColor = if (brush.colorValue == 16L) 0 else 1
                val cursorModifier: Modifier
                // The draw modifier is built only when all four conditions hold: the focus state
                // read from Locals.windowInfo is true, the field has focus, the selection is
                // collapsed and hasColor is 1. If any one is false, the else branch runs.
                if ((((composerImpl.j(Locals.windowInfo) as FocusInfo).focusedState as l3_2).value as Boolean) &&
                    fieldState.hasFocus() && TextSpanRange.isCollapsed(value.selection) && hasColor != 0
                ) {
                    composerImpl.b0(-707487962)
                    val text = value.text
                    val selection = value.selection
                    val range = TextSpanRange(selection)
                    val blinkChanged = composerImpl.h(blinkState)
                    var blinkTask = composerImpl.P()
                    if (blinkChanged || blinkTask === Composer.Empty) {
                        blinkTask = BlinkTask(blinkState, null, 1)
                        composerImpl.m0(blinkTask)
                    }
                    // BlinkTask is rebuilt only when the blinkState check returns true or the slot
                    // is empty. It is handed to b_2.h together with the current text and a
                    // TextSpanRange of the selection.
                    androidx.compose.runtime.b_2.h(text, range, blinkTask as Function2<Any?, Any?, Any?>, composerImpl)
                    val stateChanged = composerImpl.h(blinkState) or composerImpl.h(fourth as OffsetTranslator)
                    // The draw block is rebuilt when any check on value, blinkState,
                    // offsetTranslator, fieldState or brush returns true; stateChanged covers the
                    // blink state and the translator.
                    val drawChanged = composerImpl.f(value) or stateChanged or composerImpl.h(fieldState) or composerImpl.f(brush)
                    val offsetTranslator = fourth as OffsetTranslator
                    val currentValue = third as EditValue
                    var drawBlock = composerImpl.P()
                    if (drawChanged || drawBlock === Composer.Empty) {
                        val block = CursorDrawBlock(blinkState, offsetTranslator, currentValue, fieldState, brush, 3)
                        composerImpl.m0(block)
                        drawBlock = block
                    }
                    // Only this branch builds on the incoming modifier, attaching the draw block
                    // through a_2.c.
                    cursorModifier = androidx.compose.ui.draw.a_2.c(modifier, drawBlock as Function1<Any?, Any?>)
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-705473241)
                    composerImpl.q(false)
                    // The empty Modifier is returned instead of the incoming one when no cursor is
                    // drawn.
                    cursorModifier = Modifier
                }
                composerImpl.q(false)
                return cursorModifier
            }
        }
    }
}
