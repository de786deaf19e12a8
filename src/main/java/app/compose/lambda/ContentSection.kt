/*
 * Composable content, invoked with a composer and change flags, that lays out a book header
 * followed by the book's file formats. Inside one layout node it calls BookHeader.Content with the
 * title, access type and publishers, then adds a spacing element. It then passes the formats, the
 * selected format and the drawable loader to k8.c0_2.e through a FormatListBuilder. The title
 * click handler and the list builder are kept between calls and rebuilt only when their inputs are
 * reported as changed.
 */
package app.compose.lambda

import app.ui.theme.Dimensions
import catalog.BookHeader
import h0.y2_2
import listing.FormatListBuilder
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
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

class ContentSection(
    val bookTitle: String,
    val accessType: String,
    val publishersToDisplay: String,
    val scope: wk.w_2,
    val onTitleClicked: Function1<*, *>,
    val colors: i1.d_2,
    val dims: Dimensions,
    val modifier: u1.r_2,
    val listState: j0.y_2,
    val isTablet: Boolean,
    val fileFormats: List<*>,
    val selectedFormat: SelectableItem,
    val loadDrawableFromUri: Function1<*, *>
) : (androidx.compose.runtime.p, Int) -> Unit {

    override operator fun invoke(composerArg: androidx.compose.runtime.p, changed: Int) {
        // The body runs unless the low two bits of changed equal 2: changed = 6 (binary 110) gives
        // false here, while changed = 3 gives true. When S returns false, the whole body is
        // replaced by V.
        val shouldRun = (changed and 3) != 2
        val composer = composerArg as androidx.compose.runtime.w_2
        if (composer.S(changed and 1, shouldRun)) {
            val modifierCompanion = u1.r_2
            val verticalArrangement = h0.j_2.c
            val horizontalAlignment = u1.c_2.n
            val measurePolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            val keyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = ph.g0_2.M(composer, modifierCompanion)
            val constructor = u2.m_2.b
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            androidx.compose.runtime.b_2.E(composer, measurePolicy, u2.m_2.f)
            androidx.compose.runtime.b_2.E(composer, localMap, u2.m_2.e)
            val setKeyHash = u2.m_2.g
            // w.a0_2.o runs only when composer.S is set or the value from P differs from the hash
            // of composer.T taken above.
            if (composer.S || composer.P() != keyHash) {
                w.a0_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.E(composer, materialized, u2.m_2.d)

            val empty = androidx.compose.runtime.o_2.b
            // Kotlin's or does not short-circuit, so h is called for both inputs on every pass,
            // even when the first already returns true.
            val titleInvalid = composer.h(scope) or composer.h(onTitleClicked)
            var onTitleClick = composer.P()
            // A new ActionCallback replaces the earlier value when either input is reported
            // changed or P returns the value held in empty. Either way onTitleClick is an
            // ActionCallback when it is cast below.
            if (titleInvalid || onTitleClick == empty) {
                onTitleClick = ActionCallback(scope, onTitleClicked, 1)
                composer.m0(onTitleClick)
            }
            BookHeader.Content(null, bookTitle, accessType, publishersToDisplay, onTitleClick as Function0<*>, 0.0f, colors, composer, 0, 33)

            y2_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifierCompanion, dims.paddingMedium))
            val listModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            // Tablets get paddingLarge and other devices get paddingMedium around the list
            // content.
            val contentPadding = androidx.compose.foundation.layout.b_2.a(2, if (isTablet) dims.paddingLarge else dims.paddingMedium)
            val spacing = dims.spacing
            val arrangement = h0.g_2(spacing, true, h0.c_2(horizontalAlignment, 0))

            // Unlike the other two inputs, loadDrawableFromUri is checked with f rather than h.
            val listInvalid = composer.h(fileFormats) or composer.h(selectedFormat) or composer.f(loadDrawableFromUri)
            var listContent = composer.P()
            if (listInvalid || listContent == empty) {
                listContent = FormatListBuilder(fileFormats, selectedFormat, loadDrawableFromUri, 2)
                composer.m0(listContent)
            }
            k8.c0_2.e(listModifier, listState, contentPadding, arrangement, null, null, false, null, listContent as Function1<*, *>, composer, 0, 488)
            // Only the branch that ran f0 reaches this q(true); the skipped branch calls V alone.
            composer.q(true)
        } else {
            composer.V()
        }
    }
}
