/*
 * Builds the search sheet as a column in the composer handed to invoke: a header row with a title
 * and a close button, the search field bound to query and isVisible, a divider shown only while
 * isLoading is true, and a body chosen from searchState. Each layout node is built in the same
 * order: compute policy, key hash, locals and modifier, call f0, then k or p0, apply the values
 * through b_2.E and a0_2.o, emit children, and end with q(true). Lambdas passed to children are
 * built only when composer.P() yields the empty marker or a change check fires, and are then
 * handed to m0. Each b0 group opened for a branch is closed by q(false) on that same path.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.search3

import a4.g_2
import android.os.Build
import androidx.compose.foundation.lazy.layout.h0_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.s3_2
import app.reader.state2.SearchCompleted
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchMismatch
import app.state.State
import app.theme.Spacing
import c3.u_2
import com.evderio.reader.app.R
import d0.p1_2
import app.reader2.o1_2
import app.reader2.o6_2
import app.reader2.q3_2
import app.reader2.q4_2
import h0.j_2
import androidx.compose.foundation.layout.imeNestedScroll
import h0.t_2
import h0.u1_2
import h0.x1_2
import h0.y2_2
import androidx.compose.foundation.lazy.LazyListState as y_2
import j3.b0_2
import app.reader.ui.c0_2
import kk.l_2
import kk.p
import kk.q
import app.ui3.g0_2
import u1.r_2
import u2.m_2
import v2.b4_2
import data.types.j0_2
import w.a0_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

/**
 * Content of the search bottom sheet: a header row with title and close button,
 * the search field, a loading divider and the area for the current search state.
 */
class SearchSheetContent(
  val spacing: Spacing,
  val query: String,
  val onQueryChange: l_2,
  val onSearch: kk.a_2,
  val searchState: State,
  val textState: wk.w_2,
  val dialogState: q4_2,
  val onDismiss: kk.a_2,
  val isVisible: j1_2,
  val isLoading: s3_2,
  val lazyListState: y_2,
  val onResultClick: p,
  val onItemSelected: l_2,
) : q {
  /**
   * Takes p1 as the composer and p2 as the change flags; p0 is not read. Every path that does not
   * throw returns j0_2.INSTANCE.
   */
  override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
    val composer = p1 as androidx.compose.runtime.w_2
    val changed = p2 as Int

    // The second argument is false only when the bits under mask 0x11 equal exactly 16: changed =
    // 16 gives 16 and false, while changed = 17 gives 17 and true. When S returns false, only
    // composer.V() runs and nothing below is emitted.
    if (composer.S(changed and 1, (changed and 0x11) != 16)) {
      val companion = r_2
      val fillWidth = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
      // imeNestedScroll applies only on API 30 and above. Older versions use the plain
      // full-width modifier.
      val sheetModifier = y2_2.i(
          if (Build.VERSION.SDK_INT >= 30) fillWidth.imeNestedScroll() else fillWidth,
      )
      // Policy for the outer column, applied through setMeasurePolicy after the node is opened,
      // together with the locals, key hash and modifier computed next.
      val columnPolicy = t_2.a(j_2.c, u1.c_2.n, composer, 0)
      val keyHash = composer.T.hashCode()
      val locals = composer.l()
      val columnModifier = g0_2.M(composer, sheetModifier)
      val constructor = m_2.b
      composer.f0()
      // When composer.S is true the node is created from constructor; otherwise p0 runs. Both
      // paths then go through the same setter calls.
      if (composer.S) {
        composer.k(constructor)
      } else {
        composer.p0()
      }
      val setMeasurePolicy = m_2.f
      androidx.compose.runtime.b_2.E(composer, columnPolicy, setMeasurePolicy)
      val setLocals = m_2.e
      androidx.compose.runtime.b_2.E(composer, locals, setLocals)
      val setKeyHash = m_2.g
      // a0_2.o runs only when S is true or the value read from P differs from keyHash, so a
      // matching hash skips the write.
      if (composer.S || composer.P() != keyHash) {
        a0_2.o(keyHash, composer, keyHash, setKeyHash)
      }
      val setModifier = m_2.d
      androidx.compose.runtime.b_2.E(composer, columnModifier, setModifier)
      // columnScope is kept for the three body branches, which all derive their box modifier from
      // it with a factor of 1.0f.
      val columnScope = h0.w_2.INSTANCE

      // Header row: title, spacer and close button
      val rowModifier = androidx.compose.foundation.layout.b_2.k(
          androidx.compose.foundation.layout.c_2.d(companion, 1.0f),
          spacing.contentPadding,
          0.0f,
          2,
      )
      // Row policy passed with flag 48; the row reuses constructor and the setters taken from m_2
      // for the column.
      val rowPolicy = u1_2.a(j_2.a, u1.c_2.l, composer, 48)
      val rowKeyHash = composer.T.hashCode()
      val rowLocals = composer.l()
      val rowMaterialized = g0_2.M(composer, rowModifier)
      composer.f0()
      if (composer.S) {
        composer.k(constructor)
      } else {
        composer.p0()
      }
      androidx.compose.runtime.b_2.E(composer, rowPolicy, setMeasurePolicy)
      androidx.compose.runtime.b_2.E(composer, rowLocals, setLocals)
      if (composer.S || composer.P() != rowKeyHash) {
        a0_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
      }
      androidx.compose.runtime.b_2.E(composer, rowMaterialized, setModifier)
      val rowScope = x1_2.INSTANCE
      // titleSemantics is built from hl.o_2(18) only when P returns the empty marker, and is then
      // passed to u_2.b as an l_2 with false.
      var titleSemantics = composer.P()
      val empty = androidx.compose.runtime.o_2.b
      if (titleSemantics === empty) {
        titleSemantics = hl.o_2(18)
        composer.m0(titleSemantics)
      }
      val titleModifier = u_2.b(companion, false, titleSemantics as l_2)
      val title = androidx.media3.session.legacy.b_2.c0(R.string.search_ebook_title, composer)
      val titleStyle = o1_2.c(composer).g
      o6_2.b(title, titleModifier, 0L, 0L, b0_2.i, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131004)
      // Spacer with rowScope.a(companion, 1.0f), placed between the title and the close button.
      y2_2.b(composer, rowScope.a(companion, 1.0f))
      // The three results are combined with a non-short-circuiting or, so a change in textState,
      // dialogState or onDismiss forces a new SheetCloseAction.
      val closeChanged = composer.h(textState) or composer.f(dialogState) or composer.f(onDismiss)
      var closeAction = composer.P()
      if (closeChanged || closeAction === empty) {
        // onDismiss is cast to a () -> Unit here, and the action captures the same textState and
        // dialogState instances that were checked above.
        closeAction = menus.SheetCloseAction(textState, dialogState, onDismiss as () -> Unit, 4)
        composer.m0(closeAction)
      }
      // Close button: closeAction is its click handler, and its content comes from q1.h_2.e with a
      // fixed key and a cc.t_2 built from spacing.
      f1.j_2.d(
          closeAction as () -> Unit,
          null,
          false,
          null,
          null,
          q1.h_2.e(-1319068275, cc.t_2(spacing, 5), composer),
          composer,
          1572864,
          62,
      )
      // q(true) ends the row opened with f0, so the search field that follows becomes a child of
      // the column and not of the row.
      composer.q(true)

      // Search field
      val searchBarModifier = androidx.compose.foundation.layout.b_2.i(companion, spacing.contentPadding)
      // focused is read from isVisible on each pass and passed to the field beside the two lambdas
      // that capture isVisible.
      val focused = isVisible.value as Boolean
      var clearAction = composer.P()
      // clearAction and focusAction have no change check, so after their first creation they keep
      // the isVisible instance captured at that time.
      if (clearAction === empty) {
        clearAction = h0_2(isVisible, 25)
        composer.m0(clearAction)
      }
      var focusAction = composer.P()
      if (focusAction === empty) {
        focusAction = bc.y_2(isVisible, 9)
        composer.m0(focusAction)
      }
      // The field receives query and onQueryChange directly, with onSearch as its submit handler
      // and focusAction as its one-argument callback.
      ph.q.b(
          searchBarModifier,
          query,
          onQueryChange,
          clearAction as () -> Unit,
          true,
          focused,
          null,
          onSearch,
          focusAction as (Any?) -> Any?,
          false,
          composer,
          905997312,
          64,
      )
      // The divider is emitted only while isLoading.value is true; it is padded with
      // spacing.dividerPadding and its color is derived with factor 0.3f.
      if (isLoading.value as Boolean) {
        composer.b0(-1294869816)
        f1.j_2.c(
            androidx.compose.foundation.layout.b_2.m(companion, 0.0f, spacing.dividerPadding, 0.0f, 0.0f, 13),
            1,
            b2.h0_2.b(o1_2.a(composer).o, 0.3f),
            composer,
            48,
            0,
        )
      } else {
        // The no-divider path opens a group under a different key, and both paths end at the
        // shared q(false) below.
        composer.b0(-1301467949)
      }
      composer.q(false)

      // Area for the current search state
      val state = searchState
      // SearchEmpty opens a group and closes it at once, so the body area stays blank.
      if (state == SearchEmpty) {
        composer.b0(-1294554639)
        composer.q(false)
      } else {
        val topStart = u1.c_2.b
        val center = u1.c_2.f
        if (state is SearchCompleted) {
          composer.b0(-1294448092)
          // A completed search with no results shows a centered message box in place of a list.
          if (state.results.isEmpty()) {
            composer.b0(-1294430422)
            val boxModifier = h0.w_2.a(columnScope, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 1.0f)
            val boxPolicy = h0.n_2.d(center, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = g0_2.M(composer, boxModifier)
            composer.f0()
            if (composer.S) {
              composer.k(constructor)
            } else {
              composer.p0()
            }
            androidx.compose.runtime.b_2.E(composer, boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.E(composer, boxLocals, setLocals)
            if (composer.S || composer.P() != boxKeyHash) {
              a0_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.E(composer, boxMaterialized, setModifier)
            // The message is centered inside the box and padded by spacing.messagePadding.
            val messageModifier = androidx.compose.foundation.layout.a_2.INSTANCE.a(
                androidx.compose.foundation.layout.b_2.k(companion, spacing.messagePadding, 0.0f, 2),
                center,
            )
            val message = androidx.media3.session.legacy.b_2.c0(R.string.search_ebook_empty_state, composer)
            val messageStyle = o1_2.c(composer).k
            o6_2.b(message, messageModifier, 0L, 0L, null, 0L, q3.y_2(3), 0L, 0, false, 0, 0, messageStyle, composer, 0, 0, 130044)
            // q(true) ends the box node and q(false) ends the group for the no-results branch.
            composer.q(true)
            composer.q(false)
          } else {
            composer.b0(-1293578945)
            val boxModifier = h0.w_2.a(columnScope, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 1.0f)
            val boxPolicy = h0.n_2.d(topStart, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxMaterialized = g0_2.M(composer, boxModifier)
            composer.f0()
            if (composer.S) {
              composer.k(constructor)
            } else {
              composer.p0()
            }
            androidx.compose.runtime.b_2.E(composer, boxPolicy, setMeasurePolicy)
            androidx.compose.runtime.b_2.E(composer, boxLocals, setLocals)
            if (composer.S || composer.P() != boxKeyHash) {
              a0_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.E(composer, boxMaterialized, setModifier)
            val listModifier = androidx.compose.foundation.layout.c_2.b(companion, 1.0f)
            // The list content is rebuilt when the state, spacing, either callback or
            // lazyListState changes, because any one of these is captured by p1_2.
            val listChanged = composer.f(state) or composer.h(spacing) or composer.f(onResultClick) or
                composer.f(lazyListState) or composer.f(onItemSelected)
            var listContent = composer.P()
            if (listChanged || listContent === empty) {
              listContent = p1_2(state, spacing, onResultClick, lazyListState, onItemSelected, 2)
              composer.m0(listContent)
            }
            // The list is given the same lazyListState from the constructor that listContent
            // captures.
            c0_2.d(listModifier, lazyListState, null, null, null, null, false, null, listContent as l_2, composer, 6, 508)
            composer.q(true)
            composer.q(false)
          }
          // Ends the group opened for SearchCompleted after either inner branch has closed its own
          // group.
          composer.q(false)
        } else {
          // SearchEmpty, SearchCompleted and SearchMismatch are the only states handled; any other
          // State ends in the exception built by g_2.e.
          if (state !is SearchMismatch) {
            throw g_2.e(composer, 96788736, false)
          }
          composer.b0(-1292356584)
          val boxModifier = h0.w_2.a(columnScope, androidx.compose.foundation.layout.c_2.d(companion, 1.0f), 1.0f)
          val boxPolicy = h0.n_2.d(topStart, false)
          val boxKeyHash = composer.T.hashCode()
          val boxLocals = composer.l()
          val boxMaterialized = g0_2.M(composer, boxModifier)
          composer.f0()
          if (composer.S) {
            composer.k(constructor)
          } else {
            composer.p0()
          }
          androidx.compose.runtime.b_2.E(composer, boxPolicy, setMeasurePolicy)
          androidx.compose.runtime.b_2.E(composer, boxLocals, setLocals)
          if (composer.S || composer.P() != boxKeyHash) {
            a0_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
          }
          androidx.compose.runtime.b_2.E(composer, boxMaterialized, setModifier)
          // The mismatch view is centered inside a box whose own alignment is top-start, and it
          // uses the same color source as the divider.
          q3_2.a(
              androidx.compose.foundation.layout.a_2.INSTANCE.a(companion, center),
              o1_2.a(composer).o,
              0.0f,
              0L,
              0,
              0.0f,
              composer,
              0,
              60,
          )
          composer.q(true)
          composer.q(false)
        }
      }
      // Ends the outer column node after its header row, field, optional divider and body.
      composer.q(true)
    } else {
      // Reached only when S returned false.
      composer.V()
    }
    return j0_2.INSTANCE
  }
}
