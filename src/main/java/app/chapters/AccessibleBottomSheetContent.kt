/*
 * Supplies a three-argument composable body that lays out a bottom sheet: it wraps the sheet in a
 * single layout node, fills that node through t1_2.f with a main-content lambda and a
 * bottom-content lambda, and adds a call to l_2.f while $visibleState is true. The constructor
 * captures every value the body needs, so invoke only unpacks the composer and the flag bits from
 * its arguments before it builds or skips the tree.
 */
package app.chapters

import android.content.Context

import androidx.compose.runtime.j1_2
import androidx.compose.runtime.s3_2

import app.reader2.z0_2

import lazylayout.y_2

import app.reader7.t1_2

import app.ui3.g0_2

import w.a0_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

/**
 * Several constructor values (sheets, scroll state, dismiss callback, draggable flag) go to both
 * content lambdas and to the visible-state branch, so the same instances reach all three.
 */
class AccessibleBottomSheetContent(
  val `$sheetState`: z0_2,
  val `$density`: r3.d_2,
  val `$peekHeight`: Float,
  val `$sheetValue`: j1_2,
  val `$sheets`: Sheets,
  val `$scrollState`: wk.w_2,
  val `$onDismiss`: (Any?) -> Any?,
  val `$isDraggable`: Boolean,
  val `$title`: String,
  val `$subtitle`: String,
  val `$actionLabel`: String,
  val `$shape`: i1.d_2,
  val `$colors`: lh.c_2,
  val `$context`: Context,
  val `$modifier`: u1.r_2,
  val `$typography`: y_2,
  val `$actions`: List<Any?>,
  val `$onAction`: (Any?) -> Any?,
  val `$icon`: oc.e_2,
  val `$items`: List<Any?>,
  val `$onItemClick`: (Any?) -> Any?,
  val `$visibleState`: androidx.compose.runtime.State<Boolean>,
) : (Any?, Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
  ): Any? {
    p1 as h0.w_2
    val i: Int = p3 as Int
    val composer = (p2 as androidx.compose.runtime.p) as androidx.compose.runtime.w_2
    // Bit 0 and the 17 mask decide between emitting and skipping: with i = 16, i and 17 is 16, so
    // the second argument is false and i and 1 is 0, and the else branch calls V; with i = 17, i
    // and 17 is 17, so the second argument is true and i and 1 is 1.
    if (composer.S(i and 1, (i and 17) != 16)) {
      val sheetState = `$sheetState`
      val scrollModifier = androidx.compose.ui.input.nestedscroll.a_2.a(u1.r_2, sheetState.c, null)
      val density = `$density`
      val peekHeight = `$peekHeight`
      // The plain or makes both composer.f and composer.c run on every pass, and the remembered
      // value below is rebuilt when either density or peekHeight reports a change.
      val invalid: Boolean = composer.f(density) or composer.c(peekHeight)
      var rememberedValue = composer.P()
      // Comparing by identity with o_2.b detects an empty slot on the first pass, and then bc.q is
      // built and stored with m0 so later passes reuse it.
      if (invalid || rememberedValue === androidx.compose.runtime.o_2.b) {
        rememberedValue = bc.q(density, `$sheetValue`, peekHeight, 1)
        composer.m0(rememberedValue)
      }
      // The remembered value is applied as a layout modifier over the nested-scroll modifier, and
      // c_2.b then wraps the result with 1.0f.
      val sheetModifier = androidx.compose.foundation.layout.c_2.b(
        androidx.compose.ui.layout.a_2.d(scrollModifier, rememberedValue as (Any?) -> Unit),
        1.0f
      )

      // box node holding the sheet
      val measurePolicy = h0.n_2.d(u1.c_2.b, false)
      // The key hash and local map are read before f0 opens the node, so they belong to the group
      // that the node is emitted in.
      val compositeKeyHash = composer.T.hashCode()
      val localMap = composer.l()
      val materializedModifier = g0_2.M(composer, sheetModifier)
      val nodeFactory = u2.m_2.b
      composer.f0()
      // On the inserting path a new node comes from nodeFactory; otherwise p0 reuses the existing
      // node, and the E calls after this point update it in both cases.
      if (composer.S) {
        composer.k(nodeFactory)
      } else {
        composer.p0()
      }
      androidx.compose.runtime.b_2.E(composer, measurePolicy, u2.m_2.f)
      androidx.compose.runtime.b_2.E(composer, localMap, u2.m_2.e)
      val setCompositeKeyHash = u2.m_2.g
      // The hash is written only when inserting or when the stored value differs, so an unchanged
      // hash is not rewritten on each recomposition.
      if (composer.S || composer.P() != compositeKeyHash) {
        a0_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
      }
      androidx.compose.runtime.b_2.E(composer, materializedModifier, u2.m_2.d)

      val sheets = `$sheets`
      val isDraggable = `$isDraggable`
      val scrollState = `$scrollState`
      val onDismiss = `$onDismiss`
      // Both lambdas are wrapped through q1.h_2.e with fixed integer keys, so their slots keep the
      // same identity across recompositions.
      t1_2.f(
        sheetState, null, 0L,
        q1.h_2.e(
          -540236182,
          SheetMainContent(
            `$title`, `$subtitle`, `$actionLabel`, scrollState, onDismiss, `$shape`, `$colors`, `$context`,
            `$modifier`, `$typography`, isDraggable, `$actions`, sheets, `$onAction`
          ),
          composer
        ),
        q1.h_2.e(
          1844204459,
          SheetBottomContent(sheets, `$icon`, `$items`, scrollState, onDismiss, `$onItemClick`, isDraggable),
          composer
        ),
        composer, 27648
      )
      // Each branch opens a group under its own key through b0, so the slots differ between the
      // visible and hidden states; the q(false) below closes whichever group was opened.
      if (`$visibleState`.value) {
        composer.b0(-393975206)
        // The callback from bc.t_2 is rebuilt only on the first pass or when composer.h reports a
        // change in the scroll state or onDismiss.
        val invalid2: Boolean = composer.h(scrollState) or composer.h(onDismiss)
        var rememberedValue2 = composer.P()
        if (invalid2 || rememberedValue2 === androidx.compose.runtime.o_2.b) {
          rememberedValue2 = bc.t_2(scrollState, onDismiss, 2)
          composer.m0(rememberedValue2)
        }
        android.support.v4.media.session.l_2.f(null, sheets, rememberedValue2 as () -> Unit, isDraggable, composer, 0)
      } else {
        composer.b0(-405418484)
      }
      // q(false) closes the visibility group and q(true) closes the node opened by f0, so swapping
      // them would leave the groups unbalanced.
      composer.q(false)
      composer.q(true)
    } else {
      // On the skip path V is called instead, and nothing above is emitted.
      composer.V()
    }
    return Unit
  }
}
