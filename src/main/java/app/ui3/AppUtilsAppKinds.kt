/*
 * Gathers static helpers in the companion of AppUtils, each marked @JvmStatic so Java callers
 * reach it as a plain static method. They cover list and range builders, argument checks, numeric
 * clamping and interpolation, and a mapping from license error values to UserError messages. There
 * are also two Compose UI functions and small platform calls for layout suppression, autofill ids
 * and Base64 decoding. The one shared mutable value is reflectionSupported, which suppressLayout
 * may switch off. Some helpers reuse others: listOfNotNull and normalizeList go through
 * singletonListOf, binarySearch through rangeCheck, and createBuilder makes the xj.c_2 that
 * sealOrEmpty finishes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui3

import androidx.compose.ui.focus.searchBeyondBounds
import modifiers.ModifierMaterializer
import android.os.Build
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.autofill.AutofillId

import androidx.compose.runtime.o_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import androidx.compose.ui.platform.LocalView

import b2.p1_2

import com.evderio.reader.app.R

import common.Checks
import common.CommonHelpers
import components.Clipping

import dimens.DimensionLocals
import theme.iconButtonSize
import app.ui.theme.Dimensions

import errors.UserError

import app.reader2.g2_2
import app.reader2.o1_2
import app.reader2.o6_2

import app.insets.b3_2
import app.insets.u1_2
import app.insets.x1_2
import app.insets.y2_2

import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.X
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.d0
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.r
import androidx.compose.runtime.names.u
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.g

/**
 * Subclasses inherit only processList, whose base version throws UnsupportedOperationException
 * naming the runtime class; every other member is reached through the companion rather than an
 * instance.
 */
abstract class AppUtils {

    // The subclasses (the screen and message states) process no list; nothing calls this on them.
    open fun processList(list: ArrayList<*>): Unit = throw UnsupportedOperationException("${javaClass.name} processes no list")

    companion object {
        // Starts true and is only set to false here, by suppressLayout after a NoSuchMethodError
        // below API 29. Nothing in this class sets it back, so once cleared the older-API attempt
        // is skipped from then on. The field is a public @JvmField var, so other code can also
        // write it.
        @JvmField
        var reflectionSupported = true

        // Blends linearly: fraction 0 gives start, 1 gives stop, and values outside 0..1
        // extrapolate. Example: lerp(10f, 20f, 0.25f) = 0.25 * 20 + 0.75 * 10 = 12.5.
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return fraction * stop + (1 - fraction) * start
        }

        // The argument order differs from lerp because fraction comes first. The span is scaled in
        // double and rounded with Math.round, which rounds halves upward. So lerpInt(0.5f, 1, 4) =
        // 1 + round(1.5) = 3, and lerpInt(0.5f, 4, 1) = 4 + round(-1.5) = 4 - 1 = 3.
        @JvmStatic
        fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
            return start + Math.round((stop - start).toDouble() * fraction).toInt()
        }

        // Returns an immutable one-element list that also accepts a null element; set and add on
        // it throw UnsupportedOperationException.
        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> = Collections.singletonList(element)

        // With no arguments the result is the shared empty list. Otherwise it is a fixed-size list
        // view over the vararg array, so adding or removing throws.
        @JvmStatic
        fun listOf(vararg elements: Any?): List<Any?> = if (elements.size > 0) elements.asList() else emptyList()

        // Null gives an empty list, and anything else a one-element list via singletonListOf.
        @JvmStatic
        fun listOfNotNull(element: Any?): List<Any?> = if (element != null) singletonListOf(element) else emptyList()

        // An empty call returns a fresh ArrayList. Otherwise the elements go through wj.m_2 with
        // true before being copied into a new ArrayList; newArrayList below is built the same way.
        @JvmStatic
        fun arrayListOf(vararg elements: Any?): ArrayList<Any?> =
            if (elements.size == 0) ArrayList() else ArrayList(wj.m_2(elements, true))

        // Lists of two or more elements come back as the very same instance, so callers get no
        // copy. For zero or one element a new immutable list replaces the input; for example, [x]
        // becomes singletonListOf(x).
        @JvmStatic
        fun normalizeList(list: List<Any?>): List<Any?> {
            return when (list.size) {
                0 -> emptyList()
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        // Accepts toIndex in 0..size inclusive, with the start fixed at 0, which is why the first
        // message names fromIndex 0. Example: with size 5, both 0 and 5 pass; -1 throws
        // IllegalArgumentException and 6 throws IndexOutOfBoundsException.
        @JvmStatic
        fun rangeCheck(size: Int, toIndex: Int) {
            if (toIndex < 0) {
                throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        /**
         * Looks for the nearest focus ancestor; unless it shares the same lazy layout, lets the lazy layout
         * compose items beyond its visible bounds one by one until [block] returns a result.
         */
        @JvmStatic
        internal fun searchBeyondBounds(focusNode: androidx.compose.ui.focus.FocusTargetNode, direction: Int, block: (Any?) -> Any?): Any? =
            // The focus library's own search does this walk over the node's ancestors and the lazy
            // layout's beyond-bounds intervals.
            focusNode.searchBeyondBounds(androidx.compose.ui.focus.FocusDirection(direction)) { block(this) }

        // Requires a positive step, then builds a progression from first to last. fromClosedRange
        // lowers the last element to the final reachable value. Example: withStep(1..9, 3) yields
        // 1, 4, 7, and withStep(1..10, 3) yields 1, 4, 7, 10. A step of 0 or -2 throws before
        // anything is built.
        @JvmStatic
        fun withStep(range: IntRange, step: Int): IntProgression {
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            return IntProgression.fromClosedRange(range.first, range.last, if (range.step <= 0) -step else step)
        }

        // On API 29 and later the call goes straight to z8.x_2.b. Below that it is attempted only
        // while reflectionSupported is true. A NoSuchMethodError clears the flag, the failing call
        // then returns quietly, and later calls skip the attempt. Other exceptions are not caught.
        @JvmStatic
        fun suppressLayout(group: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= 29) {
                z8.x_2.b(group, suppress)
                return
            }
            if (reflectionSupported) {
                try {
                    z8.x_2.b(group, suppress)
                } catch (e: NoSuchMethodError) {
                    reflectionSupported = false
                }
            }
        }

        // Never returns normally, so a caller can place it where a counter has wrapped past
        // Int.MAX_VALUE; throwIndexOverflow below works the same way for indices.
        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        // Maps a license error value to a UserError carrying a string or plural resource, a
        // format-argument array, and the error itself. Single values are matched with == and
        // subtypes with is. The checks run top to bottom, so the first match wins. Inside the
        // container, decryption, integrity, status, renew and return families, a value that
        // matches none of the listed members throws NoWhenBranchMatchedException, as does a value
        // outside every family.
        @JvmStatic
        fun jn.n1_2.toErrorMessage(): UserError {
            if (this == jn.m0_2) {
                return UserError(R.string.lcp_error_license_interaction_not_available, arrayOf<Any?>(), this)
            }
            if (this == jn.n0_2) {
                return UserError(R.string.lcp_error_license_profile_not_supported, arrayOf<Any?>(), this)
            }
            if (this == jn.c0_2) {
                return UserError(R.string.lcp_error_crl_fetching, arrayOf<Any?>(), this)
            }
            if (this is jn.v0_2) {
                return UserError(R.string.lcp_error_network, arrayOf<Any?>(), this)
            }
            if (this is jn.l1_2 || this == jn.u0_2) {
                return UserError(R.string.lcp_error_runtime, arrayOf<Any?>(), this)
            }
            if (this is jn.m1_2) {
                return UserError(R.string.lcp_error_unknown, arrayOf<Any?>(), this)
            }
            // Container errors give four messages (not found, open, read, write). Open is tested
            // by identity, while the other three are tested by type.
            if (this is jn.b0_2) {
                if (this is jn.x_2) {
                    return UserError(R.string.lcp_error_container_file_not_found, arrayOf<Any?>(), this)
                }
                if (this == jn.y_2) {
                    return UserError(R.string.lcp_error_container_open_failed, arrayOf<Any?>(), this)
                }
                if (this is jn.z_2) {
                    return UserError(R.string.lcp_error_container_read_failed, arrayOf<Any?>(), this)
                }
                if (this !is jn.a0_2) {
                    throw NoWhenBranchMatchedException()
                }
                return UserError(R.string.lcp_error_container_write_failed, arrayOf<Any?>(), this)
            }
            if (this is jn.f0_2) {
                if (this == jn.d0_2) {
                    return UserError(R.string.lcp_error_decryption_content_decrypt_error, arrayOf<Any?>(), this)
                }
                if (this != jn.e0_2) {
                    throw NoWhenBranchMatchedException()
                }
                return UserError(R.string.lcp_error_decryption_content_key_decrypt_error, arrayOf<Any?>(), this)
            }
            if (this is jn.l0_2) {
                if (this == jn.g0_2) {
                    return UserError(R.string.lcp_error_license_integrity_certificate_revoked, arrayOf<Any?>(), this)
                }
                if (this == jn.h0_2) {
                    return UserError(R.string.lcp_error_license_integrity_invalid_certificate_signature, arrayOf<Any?>(), this)
                }
                if (this == jn.i0_2) {
                    return UserError(R.string.lcp_error_license_integrity_invalid_license_signature, arrayOf<Any?>(), this)
                }
                if (this == jn.j0_2) {
                    return UserError(R.string.lcp_error_license_integrity_invalid_license_signature_date, arrayOf<Any?>(), this)
                }
                if (this != jn.k0_2) {
                    throw NoWhenBranchMatchedException()
                }
                return UserError(R.string.lcp_error_license_integrity_invalid_user_key_check, arrayOf<Any?>(), this)
            }
            // Status errors pass their date field c, formatted by DateFormatting.formatDate, as
            // the first message argument.
            if (this is jn.t0_2) {
                if (this is jn.o0_2) {
                    return UserError(R.string.lcp_error_license_status_cancelled, arrayOf<Any?>(DateFormatting.formatDate(c)), this)
                }
                if (this is jn.p0_2) {
                    return UserError(R.string.lcp_error_license_status_expired, arrayOf<Any?>(DateFormatting.formatDate(c)), this)
                }
                if (this is jn.q0_2) {
                    return UserError(R.string.lcp_error_license_status_not_started, arrayOf<Any?>(DateFormatting.formatDate(c)), this)
                }
                if (this is jn.r0_2) {
                    return UserError(R.string.lcp_error_license_status_returned, arrayOf<Any?>(DateFormatting.formatDate(c)), this)
                }
                if (this !is jn.s0_2) {
                    throw NoWhenBranchMatchedException()
                }
                // Revoked uses a plural resource: d is passed as the quantity beside the resource
                // and again as the second format argument, after the date.
                val devices = d
                return UserError(
                    R.plurals.lcp_error_license_status_revoked,
                    devices,
                    arrayOf<Any?>(DateFormatting.formatDate(c), devices),
                    this,
                )
            }
            // Parsing is the only family with a fallback. x0_2 and b1_2 share the license-document
            // message, and z0_2 gets the malformed-JSON one. Every other parsing error gets the
            // generic parsing message instead of throwing.
            if (this is jn.d1) {
                if (this == jn.x0_2) {
                    return UserError(R.string.lcp_error_parsing_license_document, arrayOf<Any?>(), this)
                }
                if (this == jn.z0_2) {
                    return UserError(R.string.lcp_error_parsing_malformed_json, arrayOf<Any?>(), this)
                }
                if (this == jn.b1_2) {
                    return UserError(R.string.lcp_error_parsing_license_document, arrayOf<Any?>(), this)
                }
                return UserError(R.string.lcp_error_parsing, arrayOf<Any?>(), this)
            }
            if (this is jn.g1_2) {
                if (this == jn.e1_2) {
                    return UserError(R.string.lcp_error_renew_renew_failed, arrayOf<Any?>(), this)
                }
                if (this != jn.f1_2) {
                    throw NoWhenBranchMatchedException()
                }
                return UserError(R.string.lcp_error_renew_unexpected_server_error, arrayOf<Any?>(), this)
            }
            // A value that reaches this point and is not a return error throws. Return errors then
            // split into already returned or expired, failed, and unexpected server error.
            if (this !is jn.k1_2) {
                throw NoWhenBranchMatchedException()
            }
            if (this == jn.h1_2) {
                return UserError(R.string.lcp_error_return_already_returned_or_expired, arrayOf<Any?>(), this)
            }
            if (this == jn.i1_2) {
                return UserError(R.string.lcp_error_return_return_failed, arrayOf<Any?>(), this)
            }
            if (this != jn.j1_2) {
                throw NoWhenBranchMatchedException()
            }
            return UserError(R.string.lcp_error_return_unexpected_server_error, arrayOf<Any?>(), this)
        }

        // Builds start..endExclusive - 1. An endExclusive of Int.MIN_VALUE would wrap to
        // Int.MAX_VALUE when decremented, so it returns the empty range instead. Example:
        // intRangeUntil(0, Int.MIN_VALUE) is empty rather than 0..2147483647. intRangeUntil(3, 3)
        // gives 3..2, which is also empty.
        @JvmStatic
        fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, endExclusive - 1)
        }

        // Same rule for Long: Long.MIN_VALUE as the exclusive end returns LongRange.EMPTY, so the
        // minus 1 cannot wrap.
        @JvmStatic
        fun longRangeUntil(start: Long, endExclusive: Long): LongRange {
            if (endExclusive <= Long.MIN_VALUE) {
                return LongRange.EMPTY
            }
            return LongRange(start, endExclusive - 1L)
        }

        // Emits a row holding a 24 by 36 cover, a spacer of dimensions.spacing, a column with the
        // title and (only for non-empty authors) the authors line, and an icon button of
        // dimensions.iconButtonSize wired to onTreeDotsClick. The row modifier is clipped with a
        // shape from dimensions.cornerRadius and given a semantics lambda built from a description
        // text.
        @JvmStatic
        fun miniReaderHeader(
            modifier: u1.r_2,
            cover: String,
            title: String,
            authors: String,
            onTreeDotsClick: () -> Unit,
            composer: p,
            changed: Int,
        ) {
            // The cast requires the caller's composer to be a w_2; any other type throws
            // ClassCastException here.
            val composerImpl = composer as w_2
            composerImpl.d0(150887587)
            // Each parameter owns a three-bit group in dirty: modifier bits 1-3, cover 4-6, title
            // 7-9, authors 10-12, onTreeDotsClick 13-15. Within a group, 4 means f (or h for the
            // lambda) returned true and 2 means it returned false; the result is ORed onto the
            // caller's changed. Example: a title for which f returns true contributes 256 instead
            // of 128.
            val dirty = changed or
                (if (composerImpl.f(modifier)) 4 else 2) or
                (if (composerImpl.f(cover)) 32 else 16) or
                (if (composerImpl.f(title)) 256 else 128) or
                (if (composerImpl.f(authors)) 2048 else 1024) or
                (if (composerImpl.h(onTreeDotsClick)) 16384 else 8192)
            // 0x2493 keeps bit 0 and the 2-bit of every group, and 9362 (0x2492) is the value when
            // bit 0 is clear and every group reads 2. So the second argument is false only when f
            // and h returned false for all five arguments and bit 0 is clear. In that case the
            // else branch calls V() instead of emitting content.
            if (composerImpl.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val dimensions = composerImpl.j(DimensionLocals.LocalDimensions) as Dimensions
                val description: String
                // An empty authors string selects the resource that takes only the title. Each
                // branch passes its own key to b0 and closes with q(false).
                if (authors.length > 0) {
                    composerImpl.b0(-1738400951)
                    description = androidx.media3.session.legacy.b_2.d0(
                        R.string.mini_reader_description_with_authors,
                        arrayOf<Any?>(title, authors),
                        composerImpl,
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.b0(-1738215013)
                    description = androidx.media3.session.legacy.b_2.d0(
                        R.string.mini_reader_description_without_authors,
                        arrayOf<Any?>(title),
                        composerImpl,
                    )
                    composerImpl.q(false)
                }
                val clipped = Clipping.clip(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                    o0.e_2.a(dimensions.cornerRadius),
                )
                val padded = androidx.compose.foundation.layout.b_2.i(
                    androidx.compose.foundation.a_2.b(clipped, o1_2.a(composerImpl).h, p1_2.a),
                    dimensions.padding,
                )
                // The semantics lambda is rebuilt only when f reports a new description or P()
                // returns o_2.b. The new lambda is stored with m0, so later passes read it back
                // through P() instead of allocating again.
                val descriptionChanged = composerImpl.f(description)
                var semantics = composerImpl.P()
                if (descriptionChanged || semantics === o_2.b) {
                    semantics = lb.x0_2(description, 24)
                    composerImpl.m0(semantics)
                }
                val rowModifier = c3.u_2.b(padded, true, semantics as (Any?) -> Any?)
                val rowMeasurePolicy = u1_2.a(h0.j_2.a, u1.c_2.l, composerImpl, 48)
                val rowHash = composerImpl.T.hashCode()
                val rowLocals = composerImpl.l()
                val rowMaterialized = ModifierMaterializer.materialize(composerImpl, rowModifier)
                val nodeFactory = u2.m_2.b
                // Row node sequence: after f0, k(nodeFactory) is called when S is true and p0()
                // otherwise. The measure policy, locals, hash and materialized modifier then
                // follow, each paired with its u2.m_2 value. The column below repeats the same
                // order, so keep the two sequences matching.
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                val setMeasurePolicy = u2.m_2.f
                androidx.compose.runtime.b_2.E(composerImpl, rowMeasurePolicy, setMeasurePolicy)
                val setLocals = u2.m_2.e
                androidx.compose.runtime.b_2.E(composerImpl, rowLocals, setLocals)
                val setHash = u2.m_2.g
                // The hash step runs only when S is true or P() differs from rowHash.
                if (composerImpl.S || composerImpl.P() != rowHash) {
                    w.a0_2.o(rowHash, composerImpl, rowHash, setHash)
                }
                val setModifier = u2.m_2.d
                androidx.compose.runtime.b_2.E(composerImpl, rowMaterialized, setModifier)
                val rowScope = x1_2.INSTANCE
                val modifierCompanion = u1.r_2
                val coverWidth = 24f
                val coverHeight = 36f
                // (dirty and 0x70) keeps cover's group at bits 4-6, the slot of bookCover's second
                // argument, which is where cover goes, while 0xd86 adds fixed bits. c_2.k receives
                // width 24 then height 36, but bookCover takes height before width.
                CommonHelpers.bookCover(
                    androidx.compose.foundation.layout.c_2.k(modifierCompanion, coverWidth, coverHeight),
                    cover,
                    coverHeight,
                    coverWidth,
                    dimensions.coverCornerRadius,
                    composerImpl,
                    (dirty and 0x70) or 0xd86,
                )
                y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.m(modifierCompanion, dimensions.spacing))
                val columnModifier = rowScope.a(modifierCompanion, 1.0f)
                val columnMeasurePolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composerImpl, 0)
                val columnHash = composerImpl.T.hashCode()
                val columnLocals = composerImpl.l()
                val columnMaterialized = ModifierMaterializer.materialize(composerImpl, columnModifier)
                composerImpl.f0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.p0()
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocals)
                if (composerImpl.S || composerImpl.P() != columnHash) {
                    w.a0_2.o(columnHash, composerImpl, columnHash, setHash)
                }
                androidx.compose.runtime.b_2.E(composerImpl, columnMaterialized, setModifier)
                val textColor = o1_2.a(composerImpl).n
                // (dirty shr 6) and 0xe moves title's group from bits 7-9 down to bits 1-3, the
                // slot of o6_2.b's first argument. Example: a dirty value with 256 set yields 4
                // here.
                o6_2.b(
                    title, null, textColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null,
                    composerImpl, (dirty shr 6) and 0xe, 24960, 241658,
                )
                // Both branches call b0 with different keys and share the q(false) below, so
                // exactly one b0 and one q(false) run on either path.
                if (authors.length > 0) {
                    composerImpl.b0(-1953314576)
                    val authorsStyle = o1_2.c(composerImpl).i
                    // The authors line uses the same pattern: shr 9 brings bits 10-12 down to 1-3.
                    // Only this call passes authorsStyle, taken from o1_2.c.
                    o6_2.b(
                        authors, null, o1_2.a(composerImpl).n, 0L, null, 0L, null, 0L, 2, false, 1, 0, authorsStyle,
                        composerImpl, (dirty shr 9) and 0xe, 24960, 110586,
                    )
                } else {
                    composerImpl.b0(-1956270395)
                }
                composerImpl.q(false)
                // q(true) here closes the column, and the q(true) after the button closes the row.
                composerImpl.q(true)
                val buttonModifier = androidx.compose.foundation.layout.c_2.j(modifierCompanion, dimensions.iconButtonSize)
                // (dirty shr 12) and 0xe hands onTreeDotsClick's group to the first-argument slot
                // of f1.j_2.d, ORed with 0x180000.
                f1.j_2.d(
                    onTreeDotsClick, buttonModifier, false, null, null, cc.p.a,
                    composerImpl, ((dirty shr 12) and 0xe) or 0x180000, 60,
                )
                composerImpl.q(true)
            } else {
                composerImpl.V()
            }
            // When u() returns a scope, its d field receives hh.g_2 built from the same arguments
            // and the caller's original changed, not dirty.
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = hh.g_2(modifier, cover, title, authors, onTreeDotsClick, changed, 2)
            }
        }

        // Shows a modal bottom sheet whose content, built by qh.s_2, receives the resolved colors,
        // texts and both actions; onDismiss goes both to the sheet and into that content. The
        // sheet modifier comes from the status-bar value combined with b3_2.e, while the
        // navigation-bar value is passed into the content.
        @JvmStatic
        fun messageBottomSheet(
            onDismiss: () -> Unit,
            onOkClick: () -> Unit,
            title: String,
            message: String?,
            textButton: String,
            primaryColor: Long,
            textColor: Long,
            secondaryButtonText: String?,
            onSecondaryClick: (() -> Unit)?,
            secondaryColor: Long,
            secondaryTextColor: Long,
            composer: p,
            changed: Int,
            defaults: Int,
        ) {
            val composerImpl = composer as w_2
            composerImpl.d0(-1983592950)
            // A parameter's bit group is computed only when the caller left that group at 0 in
            // changed; a nonzero group from the caller is kept as it is. The 0x6000 group is set
            // with no comparison at all. Example: a changed value with 0x30 bits set skips the
            // h(onOkClick) call.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(onDismiss)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onOkClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(title)) 256 else 128)
            }
            dirty = (if ((changed and 0xc00) == 0) dirty or (if (composerImpl.f(message)) 2048 else 1024) else dirty) or 0x6000
            if ((0x30000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(textButton)) 131072 else 65536)
            }
            if ((0x180000 and changed) == 0) {
                // For the two colors, defaults bit 0x40 (primary) or 0x80 (text) forces the group
                // value 2 (524288 or 4194304) without calling e, since the argument may be
                // replaced below.
                dirty = dirty or (if ((defaults and 0x40) == 0 && composerImpl.e(primaryColor)) 1048576 else 524288)
            }
            if ((0xc00000 and changed) == 0) {
                dirty = dirty or (if ((defaults and 0x80) == 0 && composerImpl.e(textColor)) 8388608 else 4194304)
            }
            // Defaults bits 0x100 and 0x200 mark the secondary text and secondary action as
            // omitted, and their groups get 0x6000000 and 0x30000000 without f or h. Bits 0x400
            // and 0x800 (secondaryColor, secondaryTextColor) add no dirty bits at all.
            val secondaryTextDefault = defaults and 0x100
            var buttonText = secondaryButtonText
            if (secondaryTextDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((0x6000000 and changed) == 0) {
                dirty = dirty or (if (composerImpl.f(secondaryButtonText)) 67108864 else 33554432)
            }
            val secondaryClickDefault = defaults and 0x200
            if (secondaryClickDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.h(onSecondaryClick)) 536870912 else 268435456)
            }
            var primary = primaryColor
            var text = textColor
            var secondary = secondaryColor
            var secondaryText = secondaryTextColor
            var secondaryAction = onSecondaryClick
            // 0x12492493 keeps bit 0 and the 2-bit of all ten groups. 306783378 (0x12492492) means
            // every group reads 2 and bit 0 is clear, which is the only case where V() runs
            // instead of the sheet.
            if (composerImpl.S(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                composerImpl.X()
                // When bit 0 of changed is set and B() is false, the passed arguments are used
                // even where defaults bits are set. Only the dirty groups of defaulted colors are
                // cleared: 0x380000 covers bits 19-21 and 0x1c00000 covers bits 22-24.
                if ((changed and 1) != 0 && !composerImpl.B()) {
                    composerImpl.V()
                    if ((defaults and 0x40) != 0) {
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        dirty = dirty and 0x1c00000.inv()
                    }
                } else {
                    // Otherwise omitted colors come from o1_2 values o and n, and omitted
                    // secondary text and action become null. Omitted secondary and secondaryText
                    // are taken from o1_2 values p and o.
                    if ((defaults and 0x40) != 0) {
                        primary = o1_2.a(composerImpl).o
                        dirty = dirty and 0x380000.inv()
                    }
                    if ((defaults and 0x80) != 0) {
                        text = o1_2.a(composerImpl).n
                        dirty = dirty and 0x1c00000.inv()
                    }
                    if (secondaryTextDefault != 0) {
                        buttonText = null
                    }
                    if (secondaryClickDefault != 0) {
                        secondaryAction = null
                    }
                    if ((defaults and 0x400) != 0) {
                        secondary = o1_2.a(composerImpl).p
                    }
                    if ((defaults and 0x800) != 0) {
                        secondaryText = o1_2.a(composerImpl).o
                    }
                }
                composerImpl.r()
                val sheetState = g2_2.f(null, composerImpl, 6, 2)
                val dimensions = composerImpl.j(DimensionLocals.LocalDimensions) as Dimensions
                val navigationBars = y2_2.f(composerImpl)
                val modifierCompanion = u1.r_2
                val statusBars = y2_2.g(composerImpl)
                val sheetModifier = y2_2.o(modifierCompanion, h0.i1_2(statusBars, b3_2.e))
                // dirty and 0xe passes onDismiss's group as the sheet's first-argument slot. The
                // content lambda from q1.h_2.e captures the resolved primary, text, secondary and
                // secondaryText values, not the raw parameters.
                BottomSheets.modalBottomSheet(
                    onDismiss, sheetModifier, sheetState, null, o1_2.a(composerImpl).n, 0L, 0.0f, 0L, null, false,
                    q1.h_2.e(
                        -1464769669,
                        qh.s_2(
                            dimensions, navigationBars, message, buttonText, secondaryAction, textButton, onOkClick,
                            primary, text, title, onDismiss, secondary, secondaryText,
                        ),
                        composerImpl,
                    ),
                    composerImpl, dirty and 0xe, 1000,
                )
            } else {
                composerImpl.V()
            }
            // The stored d receives the resolved values (primary, text, buttonText,
            // secondaryAction, secondary, secondaryText) together with the original changed and
            // defaults.
            val scope = composerImpl.u()
            if (scope != null) {
                scope.d = qh.t_2(
                    onDismiss, onOkClick, title, message, textButton, primary, text, buttonText, secondaryAction,
                    secondary, secondaryText, changed, defaults,
                )
            }
        }

        // Returns at the first character whose code is 128 or more or that Character.isLetter
        // accepts. Examples: "12-3" gives false, "12a" and "é" give true, and an empty string
        // gives false.
        @JvmStatic
        fun hasLetterOrNonAscii(text: String): Boolean {
            for (i in 0 until text.length) {
                val ch = text[i]
                if (ch.code >= 128 || Character.isLetter(ch)) {
                    return true
                }
            }
            return false
        }

        // Same construction as arrayListOf: empty input gives a fresh ArrayList, and otherwise
        // wj.m_2 with true feeds the copy.
        @JvmStatic
        fun newArrayList(vararg elements: Any?): ArrayList<Any?> =
            if (elements.size == 0) ArrayList() else ArrayList(wj.m_2(elements, true))

        // Flag 0 is Base64.DEFAULT, and malformed input throws IllegalArgumentException. Each
        // decoded byte becomes two lowercase hex digits, and the pieces are joined with no
        // separator (the hashed passphrase as LCP takes it).
        @JvmStatic
        fun decodeBase64(encoded: String): String {
            val decoded = Base64.decode(encoded, 0)
            // Formatting a Byte with %02x treats it as unsigned, so -1 prints as ff rather than
            // ffffffff. Example: "AAH/" decodes to bytes 00 01 ff and returns "0001ff".
            return decoded.joinToString(separator = "") { "%02x".format(it) }
        }

        // Searches the whole list, which must be sorted ascending by compareValues, where null
        // sorts before any non-null value. It returns the index of a matching element (not
        // necessarily the first of several duplicates), or -(insertion point + 1) when none
        // matches. Example: for [1, 3, 5] and 4, mid 1 (3 < 4) sets low to 2, mid 2 (5 > 4) sets
        // high to 1, and -(2 + 1) = -3 is returned. An empty list gives -1.
        @JvmStatic
        fun binarySearch(list: ArrayList<*>, element: Comparable<*>?): Int {
            val size = list.size
            rangeCheck(list.size, size)
            var high = size - 1
            var low = 0
            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so a low + high above Int.MAX_VALUE
                // still gives the correct midpoint.
                val mid = (low + high) ushr 1
                val comparison = compareValues(list[mid] as Comparable<Any>?, element as Comparable<Any>?)
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            return -(low + 1)
        }

        // Seals the builder, then returns it only when it holds elements; an empty builder is replaced
        // by the shared empty list, so the result may not be the instance passed in.
        @JvmStatic
        internal fun sealOrEmpty(builder: xj.c_2): List<Any?> = builder.build()

        // Empty input returns the shared immutable empty set. Otherwise duplicates collapse in the
        // HashSet, iteration follows hashing rather than argument order, and the wrapper rejects
        // changes.
        @JvmStatic
        fun unmodifiableSetOf(vararg values: String): Set<*> {
            if (values.size == 0) {
                return Collections.EMPTY_SET
            }
            return Collections.unmodifiableSet(HashSet(Arrays.asList(*values)))
        }

        // Null params give an empty map. Null keys or values go through
        // pc.n2_2.D (checkNotNull), and any key in builtInParams throws. Otherwise entries are
        // copied in iteration order into an unmodifiable map.
        @JvmStatic
        fun checkAdditionalParams(params: Map<String?, String?>?, builtInParams: Set<String?>): Map<*, *> {
            // A null key fails before its value is checked, and any rejected entry aborts the
            // whole call, so no partial map is returned. Example: with builtInParams containing
            // "scope", the params {"scope": "x"} throw.
            if (params == null) {
                return Collections.EMPTY_MAP
            }
            val result = LinkedHashMap<String?, String?>()
            for (entry in params.entries) {
                val key = entry.key
                val value = entry.value
                pc.n2_2.D(key, "additional parameter keys cannot be null")
                pc.n2_2.D(value, "additional parameter values cannot be null")
                if (builtInParams.contains(key)) {
                    throw IllegalArgumentException(
                        "Parameter $key is directly supported via the authorization request builder, use the builder method instead"
                    )
                }
                result.put(key, value)
            }
            return Collections.unmodifiableMap(result)
        }

        // Zero passes, and any negative value throws IllegalArgumentException with no message.
        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // value shr 8 == 0 accepts only 0..255; a negative value stays negative under shr and
        // fails. The returned Byte is signed, so 200 comes back as -56 and 255 as -1.
        @JvmStatic
        fun checkedCastToByte(value: Long): Byte {
            Checks.checkArgument(value shr 8 == 0L, "out of range: %s", value)
            return value.toInt().toByte()
        }

        // An out-of-range value is replaced by the nearest bound. A minimum equal to the maximum
        // is allowed and returns that bound, while a minimum above the maximum throws. Example:
        // coerceInDouble(1.5, 0.0, 1.0) = 1.0. A NaN value fails both comparisons and comes back
        // as NaN.
        @JvmStatic
        fun coerceInDouble(value: Double, minimumValue: Double, maximumValue: Double): Double {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        // Same rule for Float, including a NaN value passing through unchanged.
        @JvmStatic
        fun coerceInFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        // Same rule for Int. Example: coerceInInt(-3, 0, 10) = 0 and coerceInInt(15, 0, 10) = 10.
        @JvmStatic
        fun coerceInInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        // Same rule for Long, with the same check that rejects a minimum above the maximum.
        @JvmStatic
        fun coerceInLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
            if (minimumValue > maximumValue) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
            }
            if (value < minimumValue) return minimumValue
            if (value > maximumValue) return maximumValue
            return value
        }

        // A null value throws NullPointerException at value!!, after the empty-range check. Both
        // tests go through range.lessThanOrEquals, so the range's own ordering decides. A value is
        // below the range when value <= start holds but start <= value does not, and above it
        // likewise. Example: in 0f..1f, 1.5f returns 1f and 0.5f returns itself.
        @JvmStatic
        fun coerceInRange(value: Float?, range: ClosedFloatingPointRange<Float>): Comparable<*>? {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            if (range.lessThanOrEquals(value!!, range.start) && !range.lessThanOrEquals(range.start, value)) {
                return range.start
            }
            return if (range.lessThanOrEquals(range.endInclusive, value) && !range.lessThanOrEquals(value, range.endInclusive)) {
                range.endInclusive
            } else {
                value
            }
        }

        // Hands out a fresh xj.c_2 constructed with 10; sealOrEmpty is the call that finishes such
        // a builder into a list.
        @JvmStatic
        internal fun createBuilder(): xj.c_2 {
            return xj.c_2(10)
        }

        // Each step is Newton's update for x*x*x = v, x - (x*x*x - v) / (3*x*x), written as x - (x
        // - v / (x*x)) / 3. Two steps follow the bit-level estimate. Example: an estimate of 1.97
        // for value 8 becomes about 2.0005 after the first step and about 2.0000 after the second.
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            // Initial estimate from bit manipulation
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            // Newton's method iterations
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        // view.autofillId exists only from API 26, so older versions return null and callers must
        // handle it.
        @JvmStatic
        fun autofillNodeOf(view: View): v1.r_2? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id: AutofillId = view.autofillId
                return v1.r_2.toAutofillIdCompat(id)
            }
            return null
        }

        // The adapter wires the completer to the future and labels it with the resolver's tag, or its class;
        // an Exception from the resolver fails the future instead of propagating, and the future is
        // returned either way.
        @JvmStatic
        fun createFuture(resolver: w3.j_2): w3.l_2 = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(resolver)

        // Covers 0 to size - 1, so an empty collection gives 0..-1, which is an empty range.
        @JvmStatic
        fun indicesOf(collection: Collection<*>): IntRange = IntRange(0, collection.size - 1)

        // An empty list gives -1, so check for emptiness before using the result as an index.
        @JvmStatic
        fun getLastIndex(list: List<*>): Int = list.size - 1

        @JvmStatic
        fun createLazy(mode: vj.k_2, initializer: () -> Any?): vj.j_2 =
            // SYNCHRONIZED, PUBLICATION and NONE each get the standard library's implementation.
            lazy(mode, initializer)

        @JvmStatic
        fun createUnsafeLazy(initializer: () -> Any?): vj.t_2 = vj.t_2(initializer)
    }
}
