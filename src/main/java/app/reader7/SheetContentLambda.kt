/*
 * Renders one of two sheet bodies, chosen by kind. Kind 0 hands the search results to
 * SearchResultBar. Any other kind lays out a scrollable column holding a title row with an icon
 * button, an optional description and a full-width SheetActionButton. The constructor fields are
 * untyped slots that each branch casts to its own types, so the caller must fill them to match
 * kind. In the second branch all column work depends on the change-mask test, and each f0 or b0
 * call is paired with a later q call.
 */
package app.reader7

import androidx.compose.runtime.Composer
import app.icons.IconContentLambda
import app.reader.StateAction
import app.reader.state2.SearchCompleted
import app.search3.SearchItem
import app.reader.navigation.NavComposeUtils.Companion.SearchResultBar
import app.ui.theme.Dimensions
import app.reader2.o6_2
import app.insets.y2_2
import f3.a
import components.ActionButtons.ActionButton as SheetActionButton
import java.io.Serializable
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.j

/**
 * For kind 0, state must be a SearchCompleted, searchResults a SearchItem or null, highlightColor,
 * bg and submitAnnotation ReaderActionHandler instances, and hideSearchBar a StateAction. For any
 * other kind, state is an h0.k2_2, searchResults an f3.h_2 or null, and highlightColor and
 * submitAnnotation Strings. A wrong type throws ClassCastException at the cast.
 */
internal class SheetContentLambda(
  private val layoutConfig: Dimensions,
  private val state: Any?,
  private val searchResults: Any?,
  private val highlightColor: Serializable,
  private val bg: () -> Unit,
  private val submitAnnotation: Serializable,
  private val hideSearchBar: () -> Unit,
  private val kind: Int
) : Function3<Any, Composer, Int, Unit> {

  override fun invoke(
    scope: Any,
    composer: Composer,
    changed: Int
  ) {
    // Any kind other than 0, negatives included, takes the column branch.
    when (kind) {
      0 -> {
        val modifier = u1.r_2
        // Only the results list of the SearchCompleted state is passed on, with spaceSmall and
        // spaceSemiLarge going into the bar's modifier.
        SearchResultBar(
          androidx.compose.foundation.layout.b_2.j(modifier, layoutConfig.spaceSmall, layoutConfig.spaceSemiLarge),
          (state as SearchCompleted).results,
          searchResults as SearchItem?,
          highlightColor as ReaderActionHandler,
          bg as ReaderActionHandler,
          submitAnnotation as ReaderActionHandler,
          hideSearchBar as StateAction,
          composer, 0,
        )
      }
      else -> {
        val insets = state as h0.k2_2
        val description = searchResults as f3.h_2?
        val buttonLabel = highlightColor as String
        val title = submitAnnotation as String
        val composerImpl = composer as androidx.compose.runtime.w_2
        // Bit 0 of changed is the first argument. The second is true unless bits 0x11 equal
        // exactly 16, so changed = 16 gives false while 0 or 17 gives true.
        if (composerImpl.S(changed and 1, (changed and 0x11) != 16)) {
          val modifier = u1.r_2
          val scrollModifier = android.support.v4.media.session.l_2.S(
            androidx.compose.foundation.layout.b_2.i(modifier, layoutConfig.spaceSemiLarge),
            android.support.v4.media.session.l_2.R(composerImpl),
            true,
          )
          val columnModifier = y2_2.o(scrollModifier, h0.i1_2(insets, 32))

          // Column node
          val columnPolicy = h0.t_2.a(h0.j_2.c, u1.c_2.n, composerImpl, 0)
          // The hash is taken before f0, and the key-hash step below runs when S is true or P()
          // differs from it; the row repeats this.
          val columnKeyHash = composerImpl.T.hashCode()
          val columnLocals = composerImpl.l()
          val columnMaterialized = ph.g0_2.M(composerImpl, columnModifier)
          val nodeFactory = u2.m_2.b
          composerImpl.f0()
          if (composerImpl.S) {
            composerImpl.k(nodeFactory)
          } else {
            composerImpl.p0()
          }
          val setMeasurePolicy = u2.m_2.f
          // These u2.m_2 values are reused for the row, applied in the same order: policy, locals,
          // key hash, modifier.
          androidx.compose.runtime.b_2.E(composerImpl, columnPolicy, setMeasurePolicy)
          val setLocals = u2.m_2.e
          androidx.compose.runtime.b_2.E(composerImpl, columnLocals, setLocals)
          val setKeyHash = u2.m_2.g
          if (composerImpl.S || composerImpl.P() != columnKeyHash) {
            w.a0_2.o(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
          }
          val setModifier = u2.m_2.d
          androidx.compose.runtime.b_2.E(composerImpl, columnMaterialized, setModifier)

          // Header row with title and close button
          val rowModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
          val rowPolicy = h0.u1_2.a(h0.j_2.a, u1.c_2.k, composerImpl, 0)
          val rowKeyHash = composerImpl.T.hashCode()
          val rowLocals = composerImpl.l()
          val rowMaterialized = ph.g0_2.M(composerImpl, rowModifier)
          composerImpl.f0()
          if (composerImpl.S) {
            composerImpl.k(nodeFactory)
          } else {
            composerImpl.p0()
          }
          androidx.compose.runtime.b_2.E(composerImpl, rowPolicy, setMeasurePolicy)
          androidx.compose.runtime.b_2.E(composerImpl, rowLocals, setLocals)
          if (composerImpl.S || composerImpl.P() != rowKeyHash) {
            w.a0_2.o(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
          }
          androidx.compose.runtime.b_2.E(composerImpl, rowMaterialized, setModifier)
          val titleModifier = h0.x1_2.INSTANCE.a(modifier, 1.0f)
          val titleStyle = f1.o1_2.c(composerImpl).g
          val fontWeight = j3.b0_2.i
          o6_2.b(title, titleModifier, 0L, 0L, fontWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composerImpl, 1572864, 0, 131004)
          val iconModifier = androidx.compose.foundation.layout.c_2.j(
            androidx.compose.foundation.layout.b_2.m(modifier, layoutConfig.spaceSmall, 0.0f, 0.0f, 0.0f, 14),
            layoutConfig.iconSize,
          )
          val iconContent = q1.h_2.e(-937325348, IconContentLambda(layoutConfig, 14), composerImpl)
          // hideSearchBar goes in uncast here, whereas kind 0 casts it to StateAction.
          f1.j_2.d(hideSearchBar, iconModifier, false, null, null, iconContent, composerImpl, 1572864, 60)
          // This q(true) pairs with the row's f0; the column's pairing q(true) follows the button.
          composerImpl.q(true)

          y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, layoutConfig.spaceSemiLarge))

          // Optional description text
          val descriptionShown: Unit?
          if (description == null) {
            composerImpl.b0(1428826045)
            composerImpl.q(false)
            descriptionShown = null
          } else {
            composerImpl.b0(1428826046)
            o6_2.c(description, null, 0L, 0L, 0L, q3.y_2(5), 0L, 0, false, 0, 0, null, null, f1.o1_2.c(composerImpl).j, composerImpl, 0, 0, 261118)
            composerImpl.q(false)
            descriptionShown = Unit
          }
          // Without a description three b0 calls and three q(false) calls run, and with one, two
          // of each; every b0 has its own integer key and a following q(false).
          if (descriptionShown == null) {
            composerImpl.b0(1429043294)
            composerImpl.b0(1429043293)
            composerImpl.q(false)
            composerImpl.q(false)
          } else {
            composerImpl.b0(1431564021)
            composerImpl.q(false)
          }

          y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(modifier, layoutConfig.spaceLarge))

          val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
          val containerColor = f1.o1_2.a(composerImpl).w
          val textColor = f1.o1_2.a(composerImpl).x
          // The button text style is built from the same .j style as the description plus the
          // fontWeight value the title uses.
          val buttonStyle = f3.y0_2.a(f1.o1_2.c(composerImpl).j, 0L, 0L, fontWeight, null, 0L, 0L, null, null, 16777211)
          SheetActionButton(buttonModifier, buttonLabel, 0.0f, 0L, bg, containerColor, false, buttonStyle, textColor, composerImpl, 6, 0, 316)
          composerImpl.q(true)
        } else {
          // Only V() runs when the change-mask test fails; none of the column is built.
          composerImpl.V()
        }
      }
    }
  }
}
