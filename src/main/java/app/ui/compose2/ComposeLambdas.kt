/*
 * Implements one three-argument function whose behavior is chosen by kind, so a single class backs
 * several UI callbacks. Kinds 1 to 4 measure a MeasurableItem against ConstraintsBox.packed and
 * return a MeasureScopeItem layout result. Kinds 0, 5 and 6 and the else branch take a composer
 * cast to w_2 and an Int mask named $dirty, and they return Unit. Arguments are cast without
 * checks, so calling a kind with the wrong types throws ClassCastException.
 */
package app.ui.compose2

import androidx.compose.foundation.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.lazy.layout.o_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2

import app.account2.AccountUiItem

import app.align.Alignments

import app.chapters.ValueConverterLambda

import app.composer.HashCombiner

import app.graphics.BasicShapes
import graphics.ColorOps

import app.insets.ContentLocationImpl
import app.insets.LayoutHelpers

import app.measure.MeasurableItem
import app.measure.MeasureScopeItem

import app.node.NodeOps

import app.reader2.NoticeData
import app.reader2.NoticeViews
import app.reader2.SliderProgress
import app.reader2.ThemeColors

import app.shapes.ReaderState

import app.spacing.PaddedPlacement
import app.spacing.SpacingValues

import app.ui3.ComposerModifiers
import app.ui3.UiHelpers2

import app.units.ConstraintOps
import app.units.ConstraintsBox

import kotlin.math.roundToInt

import u1.r_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h

class ComposeLambdas(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val it = p1 as AccountUiItem
                val composer = p2 as p
                val `$dirty` = p3 as Int
                composer as w_2
                // composer.V() runs only when S returns false; otherwise nothing is emitted, and
                // the item is never read.
                if (!composer.S(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    composer.V()
                }
                Unit
            }

            1 -> {
                val it = p1 as MeasureScopeItem
                val `$receiver` = p2 as MeasurableItem
                val p = p3 as ConstraintsBox

                val placeable = `$receiver`.measure(p.packed)
                // A negative height is clamped to 0 before rounding to whole pixels.
                val height = (placeable.height + 0.0f).coerceAtLeast(0.0f)
                MeasureScopeItem.layout(it, placeable.width, height.roundToInt(), o_2(placeable, 1))
            }

            2 -> {
                val it = p1 as MeasureScopeItem
                val `$receiver` = p2 as MeasurableItem
                val p = p3 as ConstraintsBox
                val placeable = `$receiver`.measure(p.packed)
                // This is the same measurement as kind 1, but it uses the unmodified height and
                // passes a ValueConverterLambda(1) to layoutWith.
                MeasureScopeItem.layoutWith(it, placeable.width, placeable.height, ValueConverterLambda(1), o_2(placeable, 2))
            }

            3 -> {
                val `$receiver` = p1 as MeasureScopeItem
                val it = p2 as MeasurableItem
                val p = p3 as ConstraintsBox
                val iconSpacing = `$receiver`.roundToPx(SpacingValues.horizontal)
                // Spacing is applied on both sides.
                val padding = iconSpacing * 2

                // The child is measured with its constraints offset by both paddings, and the
                // reported width subtracts them again; for example, spacing of 8 px gives padding
                // 16, so a 116-px measured width is reported as 100.
                val iconWidth = it.measure(ConstraintOps.offset(padding, 0, p.packed))
                val actionRequiredIconWidth =
                    MeasureScopeItem.layout(`$receiver`, iconWidth.width - padding, iconWidth.height, PaddedPlacement(iconSpacing, 1, iconWidth))
                actionRequiredIconWidth
            }

            4 -> {
                val `$receiver` = p1 as MeasureScopeItem
                val it = p2 as MeasurableItem
                val p = p3 as ConstraintsBox

                val iconSpacing = `$receiver`.roundToPx(SpacingValues.vertical)
                // Spacing is applied on both sides.
                val padding = iconSpacing * 2
                // This is the vertical counterpart of kind 3: the height loses 2 × spacing, and
                // PaddedPlacement gets axis 0 instead of 1.
                val trustedServerIcon = it.measure(ConstraintOps.offset(0, padding, p.packed))
                MeasureScopeItem.layout(
                    `$receiver`,
                    trustedServerIcon.width,
                    trustedServerIcon.height - padding,
                    PaddedPlacement(iconSpacing, 0, trustedServerIcon)
                )
            }

            5 -> {
                val it = p1 as SliderProgress
                val composer = p2 as p
                var `$dirty` = p3 as Int
                // When bits 0x6 are clear, the change flag is computed here, with f or h chosen by
                // bit 0x8, and recorded as 4 when changed or 2 when unchanged.
                if ((`$dirty` and 0x6) == 0) {
                    val changed = if ((`$dirty` and 0x8) == 0) (composer as w_2).f(it) else (composer as w_2).h(it)
                    `$dirty` = `$dirty` or if (changed) 4 else 2
                }
                composer as w_2
                // The second argument is false only when the masked bits are exactly 0x12; for
                // example, $dirty = 2 gives 2 & 0x13 = 2, which differs from 18, so it is true.
                if (composer.S(`$dirty` and 1, (`$dirty` and 0x13) != 18)) {
                    val shape = ReaderState.roundedShape(2)

                    // The track's clipped area uses roundedShape(2), and its colour is the accent
                    // at 20% alpha drawn as a rectangle.
                    val unread = UiHelpers2.clipWithColorFilter(c_2.f(c_2.d(r_2, 1.0f), 4), shape)
                    val borderColor = ColorOps.withAlpha(ThemeColors.colors(composer).accent, 0.2f)
                    val rectangle = BasicShapes.rectangle
                    val track = a_2.b(unread, borderColor, rectangle)

                    // Box node holding the track, with the filled part drawn inside it.
                    val measurePolicy = LayoutHelpers.getModifierFor(Alignments.defaultAlignment, false)
                    val hashCode = composer.T.hashCode()
                    val locals = composer.l()
                    val modifier = ComposerModifiers.materialize(composer, track)
                    val factory = NodeOps.factory
                    composer.f0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.p0()
                    }
                    b_2.E(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    b_2.E(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    // The key hash is combined again whenever S is true or P() no longer equals
                    // the current hash.
                    if (composer.S || composer.P() != hashCode) {
                        HashCombiner.combine(hashCode, composer, hashCode, setKeyHash)
                    }
                    b_2.E(composer, modifier, NodeOps.setModifier)
                    // The inner fill is built from it.fraction() and the full accent colour, then
                    // drawn inside the node with flags 0.
                    LayoutHelpers.drawContent(
                        a_2.b(c_2.d(c_2.b, it.fraction()), ThemeColors.colors(composer).accent, rectangle),
                        composer,
                        0
                    )
                    // q(true) closes the sequence opened by f0(); the measure policy, locals, hash
                    // and modifier are applied in between.
                    composer.q(true)
                } else {
                    composer.V()
                }
                Unit
            }

            6 -> {
                val it = p1 as NoticeData
                val composer = p2 as p
                var `$dirty` = p3 as Int

                if ((`$dirty` and 0x6) == 0) {
                    `$dirty` = `$dirty` or if ((composer as w_2).f(it)) 4 else 2
                }
                composer as w_2

                if (composer.S(`$dirty` and 1, (`$dirty` and 0x13) != 18)) {
                    // Only bits 0xe of $dirty are forwarded, and the remaining arguments are null
                    // or 0L.
                    NoticeViews.notice(it, null, null, 0L, 0L, 0L, 0L, 0L, composer, `$dirty` and 0xe)
                } else {
                    composer.V()
                }
                Unit
            }

            else -> {
                val it = p1 as ContentLocationImpl
                val `$receiver` = p2 as p
                val `$dirty` = p3 as Int

                `$receiver` as w_2
                // Like kind 0, this only evaluates the flag check, and it calls V() when S returns
                // false.
                if (!`$receiver`.S(`$dirty` and 1, (`$dirty` and 0x11) != 16)) {
                    `$receiver`.V()
                }
                Unit
            }
        }
    }
}
