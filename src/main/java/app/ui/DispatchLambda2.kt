/*
 * Bundles many small single-argument functions into one class and picks the body by the index
 * given at construction. Each body casts its argument to the type it expects, so passing another
 * type throws. The bodies convert between a packed two-float offset and a Vector2, build an
 * overscroll effect or a scroll spec from composition locals, set semantics on a receiver, or look
 * up an option by its code. Many others only check the argument's type and return Unit, true or a
 * constant. Indexes above 28, and negative ones, fall to the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context

import androidx.compose.runtime.b2_2
import androidx.compose.runtime.b_2
import androidx.compose.ui.platform.LocalContext

import app.animation.Vector2
import app.catalog.Option
import app.catalog.OptionRegistry
import app.collections.ListUtils
import app.content.ContentItem
import app.drawing.DrawContentScope
import data.types.Unit
import app.foundation.OverscrollConfig
import app.foundation.OverscrollDefaults
import app.foundation.OverscrollEffectFactory
import app.foundation.OverscrollLocals
import app.foundation.ScrollPositionState
import app.functions.Function1
import app.geometry.PackedOffset
import app.gestures.DefaultScrollSpecs
import app.gestures.TvScrollSpecs
import app.input.InputChange
import app.layout.NodeDrawScope
import app.placement.PlacementInfo
import app.platform.PlatformLocals
import app.pointer.PointerChange
import app.semantics.RoleKind
import app.semantics.SemanticsExtensions
import app.semantics.SemanticsKeys
import app.semantics.SemanticsReceiver
import app.units.ScreenDensity

import com.evderio.reader.account_domain.Account

class DispatchLambda2(val index: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.index) {
            0 -> {
                // A packed offset of two NaN coordinates maps to the shared default vector
                val offset = p1 as PackedOffset
                val packed = offset.packedValue
                // Masking clears the top bit of each 32-bit half, so this check ignores the sign
                // of each coordinate.
                return if ((0x7fffffff7fffffffL and packed) != 9205357640488583168L)
                    // The high 32 bits are read as raw float bits for x, and the low 32 bits for
                    // y.
                    Vector2(Float.fromBits((packed shr 32).toInt()), Float.fromBits((0xffffffffL and offset.packedValue).toInt()))
                else VectorDefaults.unspecified
            }
            1 -> {
                val vector = p1 as Vector2
                val x = vector.x
                val y = vector.y
                val high = x.toRawBits().toLong()
                // This reverses branch 0, putting x's bits in the high half. Masking y matters:
                // raw bits 0x80000000 are a negative Int, and without the mask toLong would fill
                // the high half with ones.
                val packed = (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                return PackedOffset(packed)
            }
            2 -> {
                // Type-check-only branches like this throw ClassCastException on a wrong argument
                // and otherwise do nothing.
                p1 as InputChange
                return Unit
            }
            3 -> {
                ((p1 as DrawContentScope) as NodeDrawScope).draw()
                return Unit
            }
            4 -> {
                p1 as PlacementInfo
                return Unit
            }
            5 -> {
                p1 as Long
                return Unit
            }
            6 -> {
                val scope = p1 as b2_2
                OverscrollDefaults.flags
                val local = LocalContext
                // Three composition locals are read from the scope, and an effect is built only
                // when an overscroll config is provided; otherwise the result is null.
                val context = b_2.A(scope, local) as Context
                val density = b_2.A(scope, PlatformLocals.density) as ScreenDensity
                val config = b_2.A(scope, OverscrollLocals.config) as OverscrollConfig?
                return if (config != null) OverscrollEffectFactory(context, density, config.first, config.second) else null
            }
            7 -> {
                val receiver = p1 as SemanticsReceiver
                val role = RoleKind.defaultRole
                val key = SemanticsKeys.role
                // Assigns the default role to the receiver through the role semantics key.
                key.setValue(receiver, role)
                return Unit
            }
            8 -> {
                val intValue = p1 as Int
                return ScrollPositionState(intValue)
            }
            9 -> {
                p1 as SemanticsReceiver
                return Unit
            }
            10 -> {
                p1 as SemanticsReceiver
                return Unit
            }
            11 -> {
                // Looks up the option with this code, falling back to the list's default
                val intValue = p1 as Int
                // The scan is linear, so with duplicate codes the first matching option wins.
                val options = OptionRegistry.options
                var match: Any? = null
                val iterator = options.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if ((next as Option).code == intValue) {
                        match = next
                        break
                    }
                }
                val option = match as Option?
                return option ?: ListUtils.first(options) as Option
            }
            12 -> {
                p1 as SemanticsReceiver
                return Unit
            }
            13 -> {
                p1 as SemanticsReceiver
                return Unit
            }
            14 -> {
                p1 as SemanticsReceiver
                return Unit
            }
            15 -> {
                SemanticsExtensions.mark(p1 as SemanticsReceiver)
                return Unit
            }
            16 -> {
                p1 as ContentItem
                return true
            }
            17 -> {
                // Halves the value; for example, 12f returns 6f.
                return (p1 as Float) / 2.0f
            }
            18 -> {
                p1 as PointerChange
                return true
            }
            19 -> {
                p1 as Int
                // Returns NaN whatever the integer is.
                return Float.NaN
            }
            20 -> {
                return true
            }
            21 -> {
                // TV devices (leanback) get the pivot spec
                val scope = p1 as b2_2
                val local = LocalContext
                val spec: Any?
                if (!(b_2.A(scope, local) as Context).packageManager
                        .hasSystemFeature("android.software.leanback")) {
                    spec = DefaultScrollSpecs.standard
                } else {
                    spec = TvScrollSpecs.pivot
                }
                return spec
            }
            22 -> {
                p1 as PointerChange
                return true
            }
            23 -> {
                p1 as Long
                return Unit
            }
            24 -> {
                val type = (p1 as PointerChange).type
                // Returns false only for pointer type 2 and true for any other type.
                return !(type == 2)
            }
            25 -> {
                p1 as Float
                return Unit
            }
            26 -> {
                // Maps an account to its id.
                return (p1 as Account).id
            }
            27 -> {
                SemanticsExtensions.mark(p1 as SemanticsReceiver)
                return Unit
            }
            28 -> {
                p1 as SemanticsReceiver
                return Unit
            }
            else -> {
                p1 as SemanticsReceiver
                return Unit
            }
        }
    }
}
