/*
 * Gathers static helpers for the reader and a small base class for writing an entity through a
 * statement. The composables form one chain: ReaderMenuContent keeps two Boolean holders and hands
 * ReaderMenuDispatch the callbacks that set them. It then composes TextColorPicker or
 * ReaderAppearanceOptions while the matching holder is true, and ReaderMenuDispatch picks one of
 * four panels from viewState.readerMenuSelected. NavHostWithEntries builds a navigation graph
 * before handing it to NavHost, and every composable apart from NavHost folds its arguments into a
 * bit word, then gives the scope from u() an object holding those arguments. The rest are
 * standalone utilities for SQLite change counts, ZIP rewriting, proxies, closing and ranges, plus
 * bindAndInsert, which needs a subclass to override getInsertStatement and bindValues before it
 * can write anything.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reader.navigation

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavBackStackEntryState
import androidx.work.WorkerParameters
import com.evderio.reader.app.R
import app.reader2.o1_2
import com.evderio.reader.publication_domain.model.Image
import org.readium.r2.shared.util.Url
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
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
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.g

/**
 * Has no abstract members; its instance side is bindAndInsert plus five open defaults, while the
 * companion holds the static helpers.
 */
abstract class NavComposeUtils {

    companion object {
        /**
         * Each of the three constants is 0, and as const val each is inlined where it is used.
         */
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
        const val DEFAULT_OFFSET = 0

        @JvmField
        var sharedValue: h2.g_2? = null

        /** Returns the right edge stored for the character at [start] in a line beginning at [offset]. */
        @JvmStatic
        fun getRunPosition(start: Int, offset: Int, fontMetrics: FloatArray): Float {
            // Reads the odd slot of a character's pair, which is its right edge. For example,
            // offset 10 and start 13 give index (13 - 10) * 2 + 1 = 7.
            return fontMetrics[(start - offset) * 2 + 1]
        }

        /**
         * Runs "SELECT changes()" and returns the count of rows affected.
         */
        @JvmStatic
        fun getChangedRowCount(connection: t8.a_2): Int {
            // SQLite's changes() counts rows changed by the most recent INSERT, UPDATE or DELETE
            // on the same connection. It must therefore run on the connection that ran that
            // statement, before any other. The Long result is narrowed to Int.
            return connection.m0("SELECT changes()").use { stmt ->
                stmt.g0()
                // Column 0 is read from the single row that SELECT changes() returns. use closes
                // the statement before toInt runs, and also when g0 or getLong throws.
                stmt.getLong(0)
            }.toInt()
        }

        /** Returns the intercepted form of [intercepted] when it provides one, otherwise [intercepted] itself. */
        @JvmStatic
        fun getInterceptedContinuation(intercepted: Continuation<Any?>): Continuation<Any?> {
            // Falls back to the continuation itself when it is not a bk.c_2, or when intercepted()
            // returns null.
            return (intercepted as? bk.c_2)?.intercepted() ?: intercepted
        }

        /** Checks if the URL filename starts with a dot or is "Thumbs.db". */
        @JvmStatic
        fun isHiddenFile(url: Url): Boolean {
            // A URL without a filename is not hidden, because the null from let is not equal to
            // true. The match is case-sensitive: "thumbs.db" does not count, while any name
            // starting with a dot, such as ".nomedia", does.
            return url.a()?.let { filename ->
                filename.startsWith(".") || filename == "Thumbs.db"
            } == true
        }

        /** Returns true when the current configuration's UI mode is night mode. */
        @JvmStatic
        fun isDarkTheme(composer: androidx.compose.runtime.p): Boolean {
            // Holding the composition local in a variable only names it; its current value is
            // looked up through j on the next line.
            val localConfiguration = LocalConfiguration
            // The cast fails with an exception if j hands back anything but a Configuration.
            // Example: uiMode 0x21 masked with UI_MODE_NIGHT_MASK (0x30) gives 0x20, which is
            // UI_MODE_NIGHT_YES, so the result is true.
            val configuration = (composer as androidx.compose.runtime.w_2).j(localConfiguration) as Configuration
            // Only UI_MODE_NIGHT_YES counts. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both
            // give false.
            return (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }

        /**
         * Maps the first element of this pair.
         */
        @JvmStatic
        fun mapFirst(pair: Pair<Any?, Any?>, l: (Any?) -> Any?): Pair<Any?, Any?> {
            // Unlike mapNullableFirst, l runs even when first is null, so l must accept null; a
            // new Pair is built and the input pair is left as it was.
            return Pair(l(pair.first), pair.second)
        }

        /**
         * Maps the first element if not null.
         */
        @JvmStatic
        fun mapNullableFirst(pair: Pair<Any?, Any?>, l: (Any?) -> Any?): Pair<Any?, Any?> {
            // A null first stays null without calling l; second is passed through as it is.
            return Pair(pair.first?.let { l(it) }, pair.second)
        }

        /**
         * Requires the range to hold no more than Int.MAX_VALUE values.
         */
        @JvmStatic
        fun checkRangeSize(range: LongRange) {
            // Both ends are inclusive, hence + 1. 0..2147483646 holds exactly Int.MAX_VALUE values
            // and passes, while 0..2147483647 fails with IllegalArgumentException.
            require(range.last - range.first + 1L <= Int.MAX_VALUE)
        }

        /** Navigation host: sets [startDestination] as the controller's graph and animates between back stack entries. */
        @JvmStatic
        fun NavHost(
            navController: d8.f1_2,
            startDestination: d8.b1_2,
            modifier: u1.r_2,
            contentAlignment: u1.d_2,
            enterTransition: (Any?) -> Any?,
            exitTransition: (Any?) -> Any?,
            popEnterTransition: (Any?) -> Any?,
            popExitTransition: (Any?) -> Any?,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            // navigation-compose's own NavHost composes the graph's destinations, runs the transitions
            // and keeps the back stack's states.
            NavHostCalls.navHost(
                navController, startDestination, modifier, contentAlignment,
                enterTransition, exitTransition, popEnterTransition, popExitTransition, composerParam, changed
            )
        }

        /** Navigation host that builds its graph from [startDestination] with [builder] before delegating to [NavHost]. */
        @JvmStatic
        fun NavHostWithEntries(
            navController: d8.f1_2,
            startDestination: Any,
            modifier: u1.r_2,
            contentAlignment: u1.d_2,
            typeMap: Map<*, *>,
            enterTransition: (Any?) -> Any?,
            exitTransition: (Any?) -> Any?,
            popEnterTransition: (Any?) -> Any?,
            popExitTransition: (Any?) -> Any?,
            builder: (Any?) -> Any?,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            // Every composer call below goes through this cast, so a composer that is not a w_2
            // fails here, before d0 is called.
            val composer = composerParam as androidx.compose.runtime.w_2
            composer.d0(-1476019057)
            // Bits 1 and 2 of changed come from the caller, and navController is checked with h
            // only when both are 0. Example: changed 0 with h true gives dirty 4, while changed 2
            // keeps dirty at 2 without calling h.
            var dirty = if ((changed and 6) == 0) {
                changed or if (composer.h(navController)) 4 else 2
            } else {
                changed
            }
            // The same holds for startDestination in bits 4 and 5: 32 when h is true, 16 when it
            // is false, and nothing added when the caller set either bit.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (composer.h(startDestination)) 32 else 16
            }
            // 0xdb6d80 writes the value 3 into the six slots from modifier to popEnterTransition
            // (bits 7 to 24), so none of them is checked against the composer here.
            var dirtyDefaults = 0xdb6d80 or dirty
            // 0x6000000 is bits 25 and 26. Only when the caller left both clear does 0x2db6d80
            // replace 0xdb6d80, and the two differ by exactly bit 25.
            if ((changed and 0x6000000) == 0) {
                // 0x2db6d80 also fills popExitTransition's slot (bits 25 and 26), unless the
                // caller already filled it.
                dirtyDefaults = 0x2db6d80 or dirty
            }
            // 0x30000000 is bits 28 and 29; with both clear, bit 28 is added without any h call
            // for that slot.
            if ((changed and 0x30000000) == 0) {
                dirtyDefaults = dirtyDefaults or 0x10000000
            }
            // builder's slot lives in a separate word. 6 fills that word's first slot with 3, and
            // builder's slot at bits 4 to 6 gets 32 or 16.
            val dirtyBuilder = (if (composer.h(builder)) 32 else 16) or 6
            // These seven vals have no initializer. Kotlin's definite-assignment rule holds
            // because the skip path and both inner paths each assign all seven, and the scope
            // object at the end reads every one of them.
            val modifierValue: u1.r_2
            val alignmentValue: u1.d_2
            val typeMapValue: Map<*, *>
            val enterValue: (Any?) -> Any?
            val exitValue: (Any?) -> Any?
            val popExitValue: (Any?) -> Any?
            val popEnterValue: (Any?) -> Any?
            if ((0x12492493 and dirtyDefaults) == 306783378 && (dirtyBuilder and 0x13) == 18 && composer.E()) {
                // Reached when dirtyDefaults masked by 0x12492493 equals 0x12492492, so bit 0 is
                // clear and bits 1, 4, 7 and so on up to 28 are all set. It also needs
                // dirtyBuilder to hold 16 rather than 32 (h(builder) was false) and E() to be
                // true. V() is then called, every value is taken as passed, and NavHost is not
                // called.
                composer.V()
                modifierValue = modifier
                alignmentValue = contentAlignment
                typeMapValue = typeMap
                enterValue = enterTransition
                exitValue = exitTransition
                popExitValue = popExitTransition
                popEnterValue = popEnterTransition
            } else {
                // X() is called first on this path, and r() is called once on either inner path
                // after the seven values are settled.
                composer.X()
                val flags: Int
                // The passed values are kept only when bit 0 of changed is set and B() is false;
                // in every other case the else branch fills all seven with fixed values.
                if ((changed and 1) != 0 && !composer.B()) {
                    composer.V()
                    typeMapValue = typeMap
                    enterValue = enterTransition
                    popEnterValue = popEnterTransition
                    popExitValue = popExitTransition
                    // 0x81ffffff clears bits 25 to 30 and keeps all others.
                    flags = dirtyDefaults and 0x81ffffff.toInt()
                    modifierValue = modifier
                    alignmentValue = contentAlignment
                    exitValue = exitTransition
                } else {
                    // The fixed values are the u1.r_2 object for modifier, u1.c_2.b for alignment
                    // and an empty map for typeMap. e8.x_2.INSTANCE serves both enter transitions
                    // and e8.y_2.INSTANCE both exit transitions.
                    modifierValue = u1.r_2
                    alignmentValue = u1.c_2.b
                    typeMapValue = emptyMap<Any?, Any?>()
                    enterValue = e8.x_2.INSTANCE
                    exitValue = e8.y_2.INSTANCE
                    popEnterValue = e8.x_2.INSTANCE
                    popExitValue = e8.y_2.INSTANCE
                    // Both inner paths compute flags the same way; only the seven values differ
                    // between them.
                    flags = dirtyDefaults and 0x81ffffff.toInt()
                }
                composer.r()
                // The graph is rebuilt only when startDestination changes or builder's slot holds
                // 32. Otherwise the cached graph is reused and builder does not run again.
                val graphChanged = composer.f(null) or composer.f(startDestination) or ((dirtyBuilder and 0x70) == 32)
                var graphValue = composer.P()
                // On the first pass P() returns the o_2.b marker, so the graph is built even when
                // graphChanged is false. Otherwise graphValue from P() is used as it is, and
                // builder is not called.
                if (graphChanged || graphValue === androidx.compose.runtime.o_2.b) {
                    // The NavGraphBuilder is given the provider of the same navController that
                    // NavHost later receives, so the graph's destinations are resolved against
                    // that controller's navigators.
                    val navigatorProvider = navController.navigatorProvider
                    // builder fills the graph builder before build() produces the graph that is passed
                    // to NavHost.
                    @Suppress("UNCHECKED_CAST")
                    val graphBuilder = androidx.navigation.NavGraphBuilder(navigatorProvider, startDestination, null, typeMapValue as Map<kotlin.reflect.KType, androidx.navigation.NavType<*>>)
                    // The typeMap cast above is unchecked: any Map passes it, and a key or value
                    // of another type only fails when NavGraphBuilder uses it. builder gets the
                    // builder as its only argument, and its return value is ignored.
                    builder(graphBuilder)
                    graphValue = graphBuilder.build()
                    composer.m0(graphValue)
                }
                // graphValue is cast to d8.b1_2 because NavHost receives the graph in its
                // startDestination position, which takes that type.
                val graph = graphValue as d8.b1_2
                // shifted is flags moved down six bits, so the two masks below lift bits 19 to 24
                // of flags into bits 13 to 18.
                val shifted = flags shr 6
                // The last argument keeps bits 1 to 3 and 7 to 12 of flags (0x1f8e), drops bit 0
                // and bits 4 to 6, places bits 19 to 24 at 13 to 18 and sets bits 25 and 26.
                // Example: flags 0x80000 (bit 19) becomes 0x2000 plus 0x6000000, which is
                // 0x6002000.
                NavHost(
                    navController, graph, modifierValue, alignmentValue,
                    enterValue, exitValue, popEnterValue, popExitValue, composer,
                    (flags and 0x1f8e) or (0xe000 and shifted) or (shifted and 0x70000) or 0x6000000
                )
            }
            // u() is read after every branch, so it covers both the skipped and the composed path;
            // a null result stores nothing.
            val scope = composer.u()
            if (scope != null) {
                // e8.z_2 gets the settled values rather than the raw arguments, together with
                // builder and the original changed rather than dirtyDefaults.
                scope.d = e8.z_2(
                    navController, startDestination, modifierValue, alignmentValue, typeMapValue,
                    enterValue, exitValue, popEnterValue, popExitValue, builder, changed
                )
            }
        }

        /**
         * Reads a Boolean value from Compose state.
         */
        @JvmStatic
        fun getBooleanState(state: androidx.compose.runtime.j1_2): Boolean {
            // The value is cast, not converted, so a null or any non-Boolean in the holder throws.
            // ReaderMenuContent reads its two b_2.y(false) holders the same way.
            return state.value as Boolean
        }

        /**
         * Text and page color picker, seeded from the current color scheme.
         */
        @JvmStatic
        fun TextColorPicker(
            viewState: qc.d_2,
            viewModel: ac.k_2,
            sheetState: i1.d_2,
            onDismiss: () -> Any?,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composer = composerParam as androidx.compose.runtime.w_2
            composer.d0(-855930905)
            // Here the checks are ORed onto changed whatever it holds, so a caller's bits can add
            // to them but never clear them. onDismiss is never checked with h; the caller in this
            // file sets its bits 10 and 11 through 0xc00.
            val dirty = changed or (if (composer.h(viewState)) 4 else 2) or
                (if (composer.h(viewModel)) 32 else 16) or (if (composer.f(sheetState)) 256 else 128)
            // Worked case: changed 0xc00 with viewState, viewModel and sheetState all unchanged
            // gives dirty 0xc92. Masked by 0x493 that is 0x492, which is 1170, so S gets false as
            // its second argument. Any of 4, 32 or 256 in place of 2, 16 or 128, or a set bit 0,
            // makes it true, and the body runs only when S returns true.
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                // readerColor is read again below for the page colour; both reads see the same
                // viewState within one pass.
                val textScheme = viewState.readerSettingsUi.readerColor
                val textColor: Long
                // Only oc.z_2 schemes carry explicit colors: an oc.q option uses its own color,
                // oc.r_2 takes the theme color, and any other option throws. Without oc.z_2, text
                // and page take two different theme colors.
                if (textScheme is oc.z_2) {
                    // Each inner b0 is closed by a q(false) in its own branch, and this outer b0
                    // by the q(false) after the inner if.
                    composer.b0(183646205)
                    val option = textScheme.textColor
                    if (option is oc.q) {
                        composer.b0(2084136972)
                        composer.q(false)
                        // option.color is kept as the packed Long that the picker turns into a
                        // Color.
                        textColor = option.color
                    } else {
                        if (option != oc.r_2.INSTANCE) {
                            throw a4.g_2.e(composer, 2084134053, false)
                        }
                        composer.b0(2084139057)
                        textColor = o1_2.a(composer).n
                        composer.q(false)
                    }
                    composer.q(false)
                } else {
                    composer.b0(2084141937)
                    // Without an oc.z_2 scheme, text takes field n of o1_2.a(composer), and the
                    // page below takes field o.
                    textColor = o1_2.a(composer).n
                    composer.q(false)
                }
                val pageScheme = viewState.readerSettingsUi.readerColor
                val pageColor: Long
                if (pageScheme is oc.z_2) {
                    composer.b0(184045981)
                    val option = pageScheme.pageColor
                    if (option is oc.q) {
                        composer.b0(2084149868)
                        composer.q(false)
                        pageColor = option.color
                    } else {
                        if (option != oc.r_2.INSTANCE) {
                            throw a4.g_2.e(composer, 2084146949, false)
                        }
                        composer.b0(2084151953)
                        pageColor = o1_2.a(composer).o
                        composer.q(false)
                    }
                    composer.q(false)
                } else {
                    composer.b0(2084154835)
                    pageColor = o1_2.a(composer).o
                    composer.q(false)
                }
                // A bound reference such as viewModel::onTextColorSelected is a new object each
                // time it is written. The stored one is therefore reused until h reports viewModel
                // changed, and is created on the first pass, when P() returns o_2.b.
                val textChanged = composer.h(viewModel)
                var onTextColorSelected = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (textChanged || onTextColorSelected === empty) {
                    onTextColorSelected = viewModel::onTextColorSelected
                    composer.m0(onTextColorSelected)
                }
                val pageChanged = composer.h(viewModel)
                var onPageColorSelected = composer.P()
                if (pageChanged || onPageColorSelected === empty) {
                    onPageColorSelected = viewModel::onPageColorSelected
                    composer.m0(onPageColorSelected)
                }
                // Arguments go page first, then text, for both the colours and the handlers.
                // toULong keeps the same 64 bits for Color. The casts to (Color) -> Unit check
                // only that the object is a one-argument function, so a reference with another
                // parameter type fails only when the dialog calls it.
                val picker: @androidx.compose.runtime.Composable () -> Unit = {
                    colorpicker.CustomColorDialog(
                        androidx.compose.ui.Modifier, androidx.compose.ui.graphics.Color(pageColor.toULong()),
                        androidx.compose.ui.graphics.Color(textColor.toULong()),
                        onPageColorSelected as (androidx.compose.ui.graphics.Color) -> Unit,
                        onTextColorSelected as (androidx.compose.ui.graphics.Color) -> Unit,
                        sheetState, { onDismiss() },
                    )
                }
                (picker as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 1)
            } else {
                // Only V() is called when S returned false, and the picker is not composed on that
                // pass.
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                // The trailing 5 sets this g0_2 apart from the one ReaderMenuContent builds with 4
                // from a different argument list.
                scope.d = androidx.compose.foundation.lazy.layout.g0_2(viewState, viewModel, sheetState, onDismiss, changed, 5)
            }
        }

        /** Reader menu with the text color picker, appearance options and bookmark editor overlays. */
        @JvmStatic
        fun ReaderMenuContent(
            viewState: qc.d_2,
            viewModel: ac.k_2,
            sheetState: i1.d_2,
            contentPadding: h0.b1_2,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composer = composerParam as androidx.compose.runtime.w_2
            composer.d0(1756125338)
            // contentPadding is checked with f, like sheetState, and adds 2048 or 1024, so it
            // fills bits 10 to 12.
            val dirty = changed or (if (composer.h(viewState)) 4 else 2) or (if (composer.h(viewModel)) 32 else 16) or
                (if (composer.f(sheetState)) 256 else 128) or (if (composer.f(contentPadding)) 2048 else 1024)
            // 0x493 covers bit 0 and bits 1, 4, 7 and 10. A false second argument needs all four
            // arguments reported unchanged (2, 16, 128 and 1024) and bit 0 clear.
            if (composer.S(dirty and 1, (dirty and 0x493) != 1170)) {
                var appearanceValue = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                // Created only when P() gives back the o_2.b marker, with false as the starting
                // value, so the appearance options start hidden.
                if (appearanceValue === empty) {
                    appearanceValue = androidx.compose.runtime.b_2.y(false)
                    composer.m0(appearanceValue)
                }
                // The cast to j1_2 matches getBooleanState's parameter, and value is read further
                // down with the same Boolean cast.
                val appearanceExpanded = appearanceValue as androidx.compose.runtime.j1_2
                var textColorValue = composer.P()
                if (textColorValue === empty) {
                    textColorValue = androidx.compose.runtime.b_2.y(false)
                    composer.m0(textColorValue)
                }
                val textColorExpanded = textColorValue as androidx.compose.runtime.j1_2
                // Cached once with no key, because these lambdas only capture the state objects
                // created just above.
                var showTextColor = composer.P()
                if (showTextColor === empty) {
                    // The Int passed to jc.x0_2 differs for each use: 11 here, 12 for the
                    // appearance holder and 10 for the dismiss callback below.
                    showTextColor = jc.x0_2(textColorExpanded, 11)
                    composer.m0(showTextColor)
                }
                val onTextColorClick = showTextColor as () -> Any?
                var showAppearance = composer.P()
                if (showAppearance === empty) {
                    showAppearance = jc.x0_2(appearanceExpanded, 12)
                    composer.m0(showAppearance)
                }
                val onAppearanceClick = showAppearance as () -> Any?
                val viewStateBits = dirty and 0xe
                // The masks pick three-bit slots from dirty: 0xe is bits 1 to 3, 0x70 bits 4 to 6,
                // 0x380 bits 7 to 9, and 0x1c00, used inline, bits 10 to 12.
                val viewModelBits = dirty and 0x70
                val sheetBits = dirty and 0x380
                // 0x36000 writes 3 into bits 13 to 15 and 16 to 18, the slots of onTextColorClick
                // and onAppearanceClick. ReaderMenuDispatch's mask 0x12493 then finds bits 13 and
                // 16 set.
                ReaderMenuDispatch(
                    viewState, viewModel, sheetState, contentPadding, onTextColorClick, onAppearanceClick, composer,
                    0x36000 or viewStateBits or viewModelBits or sheetBits or (dirty and 0x1c00)
                )
                // The picker and the appearance options are both composed after
                // ReaderMenuDispatch, picker first, so both can appear in the same pass.
                if (textColorExpanded.value as Boolean) {
                    composer.b0(-265998342)
                    var onDismissTextColor = composer.P()
                    if (onDismissTextColor === empty) {
                        onDismissTextColor = jc.x0_2(textColorExpanded, 10)
                        composer.m0(onDismissTextColor)
                    }
                    // viewState's, viewModel's and sheetState's bits are passed on and
                    // contentPadding's are dropped, since the picker has no such argument; 0xc00
                    // fills bits 10 and 11 for onDismiss.
                    TextColorPicker(
                        viewState, viewModel, sheetState, onDismissTextColor as () -> Any?, composer,
                        viewStateBits or 0xc00 or viewModelBits or sheetBits
                    )
                } else {
                    // Both empty branches, here and for the appearance options, open a group with
                    // the same b0 key before their q(false).
                    composer.b0(-268752568)
                }
                composer.q(false)
                if (appearanceExpanded.value as Boolean) {
                    composer.b0(-265729231)
                    val viewModelChanged = composer.h(viewModel)
                    var onDismissAppearance = composer.P()
                    if (viewModelChanged || onDismissAppearance === empty) {
                        // Unlike the jc.x0_2 callbacks, this one also captures viewModel, so it is
                        // rebuilt whenever h(viewModel) is true.
                        onDismissAppearance = nl.e_2(5, viewModel, appearanceExpanded)
                        composer.m0(onDismissAppearance)
                    }
                    // dirty and 0x1ffe passes bits 1 to 12 for the four shared arguments.
                    // onDismiss's bits 13 to 15 stay 0, and ReaderAppearanceOptions ORs its own h
                    // result for onDismiss into them.
                    ReaderAppearanceOptions(
                        viewState, viewModel, sheetState, contentPadding, onDismissAppearance as () -> Any?, composer,
                        dirty and 0x1ffe
                    )
                } else {
                    composer.b0(-268752568)
                }
                composer.q(false)
                // editedBookmark is a local val, so after this null check the editor lambda
                // captures it as non-null.
                val editedBookmark = viewState.candidateToEditBookMark
                if (editedBookmark == null) {
                    composer.b0(-265320559)
                    composer.q(false)
                } else {
                    composer.b0(-265320558)
                    val editChanged = composer.h(viewModel)
                    var onEditBookMark = composer.P()
                    if (editChanged || onEditBookMark === empty) {
                        onEditBookMark = viewModel::onEditBookMark
                        composer.m0(onEditBookMark)
                    }
                    val closeChanged = composer.h(viewModel)
                    var closeEditBookMark = composer.P()
                    if (closeChanged || closeEditBookMark === empty) {
                        closeEditBookMark = viewModel::closeEditBookMark
                        composer.m0(closeEditBookMark)
                    }
                    // EditBookmarkSheet gets the close handler first and the edit handler last; as
                    // in TextColorPicker, the casts check only the function's arity.
                    val editor: @androidx.compose.runtime.Composable () -> Unit = {
                        mk.EditBookmarkSheet(
                            closeEditBookMark as () -> Unit, sheetState, editedBookmark,
                            onEditBookMark as (app.bookmark2.BookmarkItem) -> Unit,
                        )
                    }
                    (editor as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 1)
                    composer.q(false)
                }
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                scope.d = androidx.compose.foundation.lazy.layout.g0_2(viewState, viewModel, sheetState, contentPadding, changed, 4)
            }
        }

        /** Renders the panel for the active reader menu: annotations, table of contents, search or settings. */
        @JvmStatic
        fun ReaderMenuDispatch(
            viewState: qc.d_2,
            viewModel: ac.k_2,
            sheetState: i1.d_2,
            contentPadding: h0.b1_2,
            onTextColorClick: () -> Any?,
            onAppearanceClick: () -> Any?,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composer = composerParam as androidx.compose.runtime.w_2
            composer.d0(-1938432054)
            val dirty = changed or (if (composer.h(viewState)) 4 else 2) or (if (composer.h(viewModel)) 32 else 16) or
                (if (composer.f(sheetState)) 256 else 128) or (if (composer.f(contentPadding)) 2048 else 1024)
            // 0x12493 extends the 0x493 check to bits 13 and 16, the slots of onTextColorClick and
            // onAppearanceClick. These two are never checked with h here, so the caller's changed
            // must set those bits for S to get false; 74898 is 0x12492.
            if (composer.S(dirty and 1, (0x12493 and dirty) != 74898)) {
                // The four fields are read once here, and each panel branch uses only some of
                // them.
                val tabModel = viewState.readerMenuSelected
                val settings = viewState.readerSettingsUi
                val search = viewState.searchState
                val book = viewState.openedPublication
                // With no menu selected, a group is opened and closed at once and no panel is
                // composed.
                if (tabModel == null) {
                    composer.b0(-1993554452)
                    composer.q(false)
                } else {
                    composer.b0(-1993554451)
                    val empty = androidx.compose.runtime.o_2.b
                    // tabModel is compared with ==, which calls equals, against four values, one
                    // per panel; anything else throws in the last branch.
                    if (tabModel == hc.f_2) {
                        composer.b0(-808584255)
                        val closeChanged = composer.h(viewModel)
                        var onMenuClose = composer.P()
                        if (closeChanged || onMenuClose === empty) {
                            onMenuClose = viewModel::dismissMenu
                            composer.m0(onMenuClose)
                        }
                        // A null book gives empty title and author strings. Authors are joined
                        // with ", ", so two authors give "first, second" and an empty list gives
                        // "".
                        val bookName = book?.title ?: ""
                        val authorName = book?.authors?.joinToString(", ") ?: ""
                        // Uses the a of the first image, or "" when there is no book or no image.
                        val bookCover = (book?.images?.firstOrNull() as Image?)?.href ?: ""
                        val bookmarks = viewState.bookMarks
                        val highlights = viewState.highlights
                        val notes = viewState.notes
                        val selectChanged = composer.h(viewModel)
                        var onSelectAnnotationMenuItem = composer.P()
                        if (selectChanged || onSelectAnnotationMenuItem === empty) {
                            onSelectAnnotationMenuItem = viewModel::onSelectAnnotationMenuItem
                            composer.m0(onSelectAnnotationMenuItem)
                        }
                        val selectedTab = viewState.selectedAnnotationMenuTab
                        val locatorChanged = composer.h(viewModel)
                        var goToLocator = composer.P()
                        if (locatorChanged || goToLocator === empty) {
                            goToLocator = viewModel::goToLocator
                            composer.m0(goToLocator)
                        }
                        val sortTab = viewState.selectedAnnotationMenuTab
                        // The list shown follows viewState.selectedAnnotationMenuTab; a value other than the three known
                        // ones throws.
                        val sortedItems = if (sortTab == bc.j0_2.INSTANCE) {
                            // Each annotation tab has its own sort value in viewState, and
                            // AnnotationsSheet receives only the selected tab's.
                            viewState.selectedSortByBookmarks
                        } else if (sortTab == bc.k0_2.INSTANCE) {
                            viewState.selectedSortByHighlight
                        } else {
                            if (sortTab != bc.l0_2.INSTANCE) {
                                throw NoWhenBranchMatchedException()
                            }
                            viewState.selectedSortByNotes
                        }
                        val bookMarkChanged = composer.h(viewModel)
                        var onBookMarkOption = composer.P()
                        if (bookMarkChanged || onBookMarkOption === empty) {
                            onBookMarkOption = viewModel::onBookMarkOption
                            composer.m0(onBookMarkOption)
                        }
                        val noteChanged = composer.h(viewModel)
                        var onNoteOption = composer.P()
                        if (noteChanged || onNoteOption === empty) {
                            onNoteOption = viewModel::onNoteOption
                            composer.m0(onNoteOption)
                        }
                        val highlightChanged = composer.h(viewModel)
                        var onHighlightOption = composer.P()
                        if (highlightChanged || onHighlightOption === empty) {
                            onHighlightOption = viewModel::onHighlightOption
                            composer.m0(onHighlightOption)
                        }
                        val sortMode = viewState.selectedAnnotationMenuTab
                        val sortChanged = composer.h(viewModel)
                        var onSortBy = composer.P()
                        if (sortChanged || onSortBy === empty) {
                            onSortBy = viewModel::onSortBy
                            composer.m0(onSortBy)
                        }
                        val sheet: @androidx.compose.runtime.Composable () -> Unit = {
                            d.AnnotationsSheet(
                                onMenuClose as () -> Unit, bookName, authorName, bookmarks, highlights, notes, selectedTab,
                                onSelectAnnotationMenuItem as (app.compose.lambda.SelectableItem) -> Unit, sheetState,
                                contentPadding, onHighlightOption as (app.reader.annotation.HighlightOption, app.reader6.HighlightItem) -> Unit,
                                onNoteOption as (app.notes.BaseItem, app.notes.NoteItem) -> Unit,
                                onBookMarkOption as (app.bookmarkmenu.BookmarkMenu, app.bookmark2.BookmarkItem) -> Unit,
                                onSortBy as (app.compose.lambda.ItemRef) -> Unit, sortedItems,
                            )
                        }
                        (sheet as (androidx.compose.runtime.Composer, Int) -> Unit).invoke(composer, 1)
                        composer.q(false)
                    } else if (tabModel == hc.g_2) {
                        composer.b0(-807350331)
                        val closeChanged = composer.h(viewModel)
                        var onMenuClose = composer.P()
                        if (closeChanged || onMenuClose === empty) {
                            onMenuClose = viewModel::dismissMenu
                            composer.m0(onMenuClose)
                        }
                        val bookName = book?.title ?: ""
                        val authorName = book?.authors?.joinToString(", ") ?: ""
                        val bookCover = (book?.images?.firstOrNull() as Image?)?.href ?: ""
                        val chapters = viewState.selectedTocTab
                        val tocChanged = composer.h(viewModel)
                        var onTocMenuItem = composer.P()
                        if (tocChanged || onTocMenuItem === empty) {
                            onTocMenuItem = viewModel::onTocMenuItem
                            composer.m0(onTocMenuItem)
                        }
                        val readerLocation = m2.f_2.M(book)
                        val tocItems = viewState.toc
                        val onBack = onMenuClose as () -> Unit
                        val chapterChanged = composer.h(viewModel)
                        var onChapterClick = composer.P()
                        if (chapterChanged || onChapterClick === empty) {
                            // ReaderActionDispatcher takes viewModel and 3, and it is stored under
                            // the same viewModel check as the method references.
                            onChapterClick = app.reader.ReaderActionDispatcher(viewModel, 3)
                            composer.m0(onChapterClick)
                        }
                        val chapterMenuChanged = composer.h(viewModel)
                        var onChapterMenuAction = composer.P()
                        if (chapterMenuChanged || onChapterMenuAction === empty) {
                            onChapterMenuAction = viewModel::onChapterMenuAction
                            composer.m0(onChapterMenuAction)
                        }
                        // (dirty shr 6) and 0xe moves sheetState's bits 7 to 9 down to bits 1 to 3
                        // of the last argument, and the argument before it is 0.
                        androidx.media3.session.legacy.b_2.j(
                            null, onBack, readerLocation, bookName, authorName, bookCover, tocItems,
                            onChapterClick as (Any?) -> Unit, chapters, onTocMenuItem as (Any?) -> Unit,
                            sheetState, onChapterMenuAction as (Any?, Any?) -> Unit, composer, 0, (dirty shr 6) and 0xe
                        )
                        composer.q(false)
                    } else if (tabModel == hc.h_2) {
                        composer.b0(-806487446)
                        val queryChanged = composer.h(viewModel)
                        var onSearchQuery = composer.P()
                        if (queryChanged || onSearchQuery === empty) {
                            onSearchQuery = viewModel::onSearchQuery
                            composer.m0(onSearchQuery)
                        }
                        // query and searchStatus, like the scroll index and offset below, come
                        // from the searchState read at the top, so they match the same pass.
                        val query = search.query
                        val searchResult = search.searchStatus
                        val clearChanged = composer.h(viewModel)
                        var onClearSearch = composer.P()
                        if (clearChanged || onClearSearch === empty) {
                            onClearSearch = viewModel::clearSearch
                            composer.m0(onClearSearch)
                        }
                        val firstVisibleIndex = search.listScrollIndex
                        val firstVisibleOffset = search.listScrollOffset
                        val positionChanged = composer.h(viewModel)
                        var saveSearchListPosition = composer.P()
                        if (positionChanged || saveSearchListPosition === empty) {
                            saveSearchListPosition = viewModel::saveSearchListPosition
                            composer.m0(saveSearchListPosition)
                        }
                        val backChanged = composer.h(viewModel)
                        var onSearchBack = composer.P()
                        if (backChanged || onSearchBack === empty) {
                            onSearchBack = app.reader.StateAction(viewModel, 5)
                            composer.m0(onSearchBack)
                        }
                        val onBack = onSearchBack as () -> Any?
                        val onQueryChange = onSearchQuery as (Any?) -> Any?
                        val resultChanged = composer.h(viewModel) or composer.h(viewState)
                        // p9.a0_2 captures both viewModel and viewState, so it is rebuilt when h
                        // reports either one changed.
                        var onResultClick = composer.P()
                        if (resultChanged || onResultClick === empty) {
                            onResultClick = p9.a0_2(11, viewModel, viewState)
                            composer.m0(onResultClick)
                        }
                        // The last two arguments are composer and 0, so the search panel receives
                        // no bits from dirty.
                        android.support.v4.media.session.l_2.l(
                            onBack, onQueryChange, searchResult, query, onResultClick as (Any?) -> Any?,
                            onClearSearch as () -> Any?, firstVisibleIndex, firstVisibleOffset,
                            saveSearchListPosition as (Any?, Any?) -> Any?, composer, 0
                        )
                        composer.q(false)
                    } else {
                        // hc.i_2 is the fourth and last accepted value, and whatever a4.g_2.e
                        // returns is thrown for any other.
                        if (tabModel != hc.i_2) {
                            throw a4.g_2.e(composer, 112467050, false)
                        }
                        composer.b0(-805412366)
                        // Without contentDocumentLayout the settings panel is not composed, even
                        // though a menu is selected.
                        val fontData = viewState.contentDocumentLayout
                        if (fontData == null) {
                            composer.b0(-805412367)
                            composer.q(false)
                        } else {
                            composer.b0(-805412366)
                            val fontScale = settings.fontScale
                            val fontScaleChanged = composer.h(viewModel)
                            var onFontScaleChanged = composer.P()
                            if (fontScaleChanged || onFontScaleChanged === empty) {
                                onFontScaleChanged = viewModel::onFontScaleChanged
                                composer.m0(onFontScaleChanged)
                            }
                            val brightnessChanged = composer.h(viewModel)
                            var onBrightnessChanged = composer.P()
                            if (brightnessChanged || onBrightnessChanged === empty) {
                                onBrightnessChanged = viewModel::setBrightness
                                composer.m0(onBrightnessChanged)
                            }
                            val brightness = settings.brightness
                            val closeChanged = composer.h(viewModel)
                            var onMenuClose = composer.P()
                            if (closeChanged || onMenuClose === empty) {
                                onMenuClose = viewModel::dismissMenu
                                composer.m0(onMenuClose)
                            }
                            val readDirection = settings.readerDirection
                            val directionChanged = composer.h(viewModel)
                            var onReaderDirection = composer.P()
                            if (directionChanged || onReaderDirection === empty) {
                                onReaderDirection = viewModel::onReaderDirection
                                composer.m0(onReaderDirection)
                            }
                            val font = settings.fontType
                            val fontChanged = composer.h(viewModel)
                            var onFont = composer.P()
                            if (fontChanged || onFont === empty) {
                                onFont = viewModel::onFont
                                composer.m0(onFont)
                            }
                            val rotation = settings.readerRotation
                            val boldFont = settings.boldFont
                            val boldChanged = composer.h(viewModel)
                            var onChangeBoldFont = composer.P()
                            if (boldChanged || onChangeBoldFont === empty) {
                                onChangeBoldFont = viewModel::onChangeBoldFont
                                composer.m0(onChangeBoldFont)
                            }
                            val rotationChanged = composer.h(viewModel)
                            var onChangeReaderRotation = composer.P()
                            if (rotationChanged || onChangeReaderRotation === empty) {
                                onChangeReaderRotation = viewModel::onChangeReaderRotation
                                composer.m0(onChangeReaderRotation)
                            }
                            val colorScheme = settings.readerColor
                            // A new ReaderSettingsUi() is built on every pass of this branch; it
                            // is the same constructor SettingsController uses for its starting
                            // state.
                            val defaults = app.reader.state2.ReaderSettingsUi()
                            // isModified is true when the settings, with the brightness set aside, no
                            // longer equal a freshly built default.
                            val isModified = !settings.copy(
                                brightness = -1.0f
                            ).equals(defaults)
                            val resetChanged = composer.h(viewModel)
                            var onResetSettingsClick = composer.P()
                            if (resetChanged || onResetSettingsClick === empty) {
                                onResetSettingsClick = viewModel::onResetSettingsClick
                                composer.m0(onResetSettingsClick)
                            }
                            // Only this flag is taken from accessibilitySettingsUi; the other
                            // accessibility flags are not passed to the panel.
                            val volumeButtonTurnPages = viewState.accessibilitySettingsUi.isVolumeButtonTurnPagesEnabled
                            val volumeChanged = composer.h(viewModel)
                            var onVolumeButtonTurnPagesChanged = composer.P()
                            if (volumeChanged || onVolumeButtonTurnPagesChanged === empty) {
                                onVolumeButtonTurnPagesChanged = viewModel::onVolumeButtonTurnPagesChanged
                                composer.m0(onVolumeButtonTurnPagesChanged)
                            }
                            val onClose = onMenuClose as () -> Any?
                            val onFontScale = onFontScaleChanged as (Any?) -> Any?
                            val onBoldFont = onChangeBoldFont as () -> Any?
                            val colorClickChanged = composer.h(viewModel)
                            var onColorClick = composer.P()
                            if (colorClickChanged || onColorClick === empty) {
                                // Rebuilt only when h(viewModel) is true; onTextColorClick is
                                // captured at the moment it is built.
                                onColorClick = p9.a0_2(12, onTextColorClick, viewModel)
                                composer.m0(onColorClick)
                            }
                            val onColor = onColorClick as (Any?) -> Any?
                            val onRotation = onChangeReaderRotation as () -> Any?
                            val onFontSelected = onFont as (Any?) -> Any?
                            val onBrightness = onBrightnessChanged as (Any?) -> Any?
                            val onReset = onResetSettingsClick as () -> Any?
                            val appearanceChanged = composer.h(viewModel)
                            var onAppearance = composer.P()
                            if (appearanceChanged || onAppearance === empty) {
                                // As with the colour callback, nl.e_2 with 6 captures
                                // onAppearanceClick but is rebuilt only on h(viewModel).
                                onAppearance = nl.e_2(6, viewModel, onAppearanceClick)
                                composer.m0(onAppearance)
                            }
                            // Of dirty, sheetState's bits 7 to 9 move to 22 to 24 (shift 15) and
                            // contentPadding's bits 10 to 12 move to 28 to 30 (shift 18) in the
                            // last argument; the argument before it is 0.
                            k8.c0_2.k(
                                onClose, fontScale, brightness, readDirection, onFontScale, font, rotation, boldFont,
                                onBoldFont, colorScheme, onColor, onRotation, onFontSelected, onBrightness, onReset,
                                onAppearance as () -> Any?, onReaderDirection as (Any?) -> Any?, sheetState, isModified,
                                contentPadding, fontData, volumeButtonTurnPages,
                                onVolumeButtonTurnPagesChanged as (Any?) -> Any?, composer, 0,
                                ((dirty shl 15) and 0x1c00000) or ((dirty shl 18) and 0x70000000)
                            )
                            composer.q(false)
                        }
                        composer.q(false)
                    }
                    // This q(false) closes the b0 opened for a non-null tabModel; the two just
                    // above close the settings groups.
                    composer.q(false)
                }
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                // pc.h0_2 gets every argument, including the two click callbacks, and the original
                // changed.
                scope.d = pc.h0_2(viewState, viewModel, sheetState, contentPadding, onTextColorClick, onAppearanceClick, changed)
            }
        }

        /** Search bar showing the current match position with previous, next and close buttons. */
        @JvmStatic
        fun SearchResultBar(
            modifier: u1.r_2,
            searchResults: List<*>,
            currentResult: ic.b_2?,
            onNext: () -> Any?,
            onPrev: () -> Any?,
            onClose: () -> Any?,
            onClick: () -> Any?,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composer = composerParam as androidx.compose.runtime.w_2
            composer.d0(2118157028)
            // modifier is checked with f and the six others with h. Each adds the higher or lower
            // of two bits to its own three-bit slot, from bits 1 to 3 for modifier up to 19 to 21
            // for onClick.
            val dirty = changed or (if (composer.f(modifier)) 4 else 2) or (if (composer.h(searchResults)) 32 else 16) or
                (if (composer.h(currentResult)) 256 else 128) or (if (composer.h(onNext)) 2048 else 1024) or
                (if (composer.h(onPrev)) 16384 else 8192) or (if (composer.h(onClose)) 131072 else 65536) or
                (if (composer.h(onClick)) 1048576 else 524288)
            // 0x92493 covers bit 0 and bits 1, 4, 7, 10, 13, 16 and 19, and 599186 is 0x92492. S
            // therefore gets false only when all seven arguments were reported unchanged and bit 0
            // is clear.
            if (composer.S(dirty and 1, (dirty and 0x92493) != 599186)) {
                // lh.c_2 is the class that DeferredFactory's kind 14 creates; dimens supplies
                // spaceTiny and spaceMedium below.
                val dimens = composer.j(lh.d_2.a) as lh.c_2
                // The index is -1 when currentResult is null or not in the list. position is then
                // 0 and both arrows are off. For example, with 5 results and the current one at
                // index 4, position is 5, previous is on and next is off.
                val currentMatchIndex = searchResults.indexOfFirst { (it as ic.b_2) == currentResult }
                // indexOfFirst stops at the first equal result, so of two equal results the second
                // is never current. An element that is not an ic.b_2 makes the cast throw.
                val position = currentMatchIndex + 1
                val openDescription = androidx.media3.session.legacy.b_2.c0(R.string.reader_search_open_cd, composer)
                val hasPrevious = currentMatchIndex > 0
                // Example: a single result that is current gives index 0, so neither arrow is on,
                // and an empty list gives -1 with both off.
                val hasNext = currentMatchIndex >= 0 && currentMatchIndex < searchResults.size - 1
                // The calls nest from the inside out: c_2.d with 1.0f is applied to modifier
                // first, then b_2.i with spaceTiny, then ph.q.l with o0.e_2.a(4).
                val clippedModifier = ph.q.l(
                    androidx.compose.foundation.layout.b_2.i(
                        androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                        dimens.spaceTiny
                    ),
                    o0.e_2.a(4)
                )
                // The row takes field o of the theme colours, the same field the picker uses for
                // the page, together with b2.p1_2.a.
                val rowModifier = androidx.compose.foundation.a_2.b(clippedModifier, o1_2.a(composer).o, b2.p1_2.a)
                val measurePolicy = h0.u1_2.a(h0.j_2.a, u1.c_2.l, composer, 48)
                val compositeKeyHash = composer.T.hashCode()
                val localMap = composer.l()
                val materialized = ph.g0_2.M(composer, rowModifier)
                val constructor = u2.m_2.b
                // The calls between f0 and the q(true) after the last button compose the icon, the
                // label and the three buttons.
                composer.f0()
                // The field S picks between k(constructor) and p0(), and it is read again before
                // the key hash is set.
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.p0()
                }
                // The four values are applied in a fixed order: measurePolicy, localMap, the key
                // hash and then the materialized modifier.
                androidx.compose.runtime.b_2.E(composer, measurePolicy, u2.m_2.f)
                androidx.compose.runtime.b_2.E(composer, localMap, u2.m_2.e)
                val setCompositeKeyHash = u2.m_2.g
                // The hash from composer.T is applied when S is true or when P() returns a value
                // other than that hash.
                if (composer.S || composer.P() != compositeKeyHash) {
                    w.a0_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.compose.runtime.b_2.E(composer, materialized, u2.m_2.d)
                val rowScope = h0.x1_2.INSTANCE
                val iconModifier = androidx.compose.foundation.layout.b_2.i(u1.r_2, dimens.spaceMedium)
                // The icon has a null content description, and its colour is field n, the same
                // field the picker uses for text.
                f1.k1_2.b(oi.a_2.a0(R.drawable.ic_search_24, composer), null, iconModifier, o1_2.a(composer).n, composer, 48, 0)
                // The label's lambda captures rowScope, the open description, onClick, the 1-based
                // position and searchResults.
                ph.c_2.d(
                    0.0f,
                    q1.h_2.e(-1489839474, cc.r_2(rowScope, openDescription, onClick, position, searchResults), composer),
                    composer, 48, 1
                )
                // Moves onPrev's slot (bits 13 to 15) down to bits 1 to 3, the slot of the first
                // argument. The two calls below do the same for onNext (shift 9) and onClose
                // (shift 15).
                f1.j_2.d(onPrev, null, hasPrevious, null, null, ic.a_2.a, composer, ((dirty shr 12) and 0xe) or 0x180000, 58)
                f1.j_2.d(onNext, null, hasNext, null, null, ic.a_2.b, composer, ((dirty shr 9) and 0xe) or 0x180000, 58)
                f1.j_2.d(onClose, null, false, null, null, ic.a_2.c, composer, ((dirty shr 15) and 0xe) or 0x180000, 62)
                // This is the only q(true) in this file, and it ends the row started by f0.
                composer.q(true)
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                // f1.y3_2 holds all seven arguments and changed, with 1 as its last value.
                scope.d = f1.y3_2(modifier, searchResults, currentResult, onNext, onPrev, onClose, onClick, changed, 1)
            }
        }

        /** Text layout options: alignment, line, word and letter spacing and page margins. */
        @JvmStatic
        fun ReaderAppearanceOptions(
            viewState: qc.d_2,
            viewModel: ac.k_2,
            sheetState: i1.d_2,
            contentPadding: h0.b1_2,
            onDismiss: () -> Any?,
            composerParam: androidx.compose.runtime.p,
            changed: Int
        ) {
            val composer = composerParam as androidx.compose.runtime.w_2
            composer.d0(-1895720670)
            // onDismiss, the fifth argument, fills bits 13 to 15 with 16384 or 8192.
            val dirty = changed or (if (composer.h(viewState)) 4 else 2) or (if (composer.h(viewModel)) 32 else 16) or
                (if (composer.f(sheetState)) 256 else 128) or (if (composer.f(contentPadding)) 2048 else 1024) or
                (if (composer.h(onDismiss)) 16384 else 8192)
            // 0x2493 covers bit 0 and bits 1, 4, 7, 10 and 13, and 9362 is 0x2492. S gets false
            // only when all five arguments were reported unchanged and bit 0 is clear.
            if (composer.S(dirty and 1, (dirty and 0x2493) != 9362)) {
                val alignmentChanged = composer.h(viewModel)
                var onAlignment = composer.P()
                val empty = androidx.compose.runtime.o_2.b
                if (alignmentChanged || onAlignment === empty) {
                    onAlignment = viewModel::onAlignment
                    composer.m0(onAlignment)
                }
                // q names the settings snapshot; it is separate from composer.q, which this
                // function never calls.
                val q = viewState.readerSettingsUi
                val lineSpacing = q.lineSpacing
                val lineChanged = composer.h(viewModel)
                var onLineSpacing = composer.P()
                if (lineChanged || onLineSpacing === empty) {
                    onLineSpacing = viewModel::onLineSpacing
                    composer.m0(onLineSpacing)
                }
                val wordChanged = composer.h(viewModel)
                var onWordSpacing = composer.P()
                if (wordChanged || onWordSpacing === empty) {
                    onWordSpacing = viewModel::onWordSpacing
                    composer.m0(onWordSpacing)
                }
                val wordSpacing = q.wordSpacing
                val letterChanged = composer.h(viewModel)
                var onLetterSpacing = composer.P()
                if (letterChanged || onLetterSpacing === empty) {
                    onLetterSpacing = viewModel::onLetterSpacing
                    composer.m0(onLetterSpacing)
                }
                val letterSpacing = q.letterSpacing
                // Five values come from this one snapshot and five handlers from viewModel;
                // onAlignment is created first but passed last.
                val textAlignment = q.textAlignment
                val pageMargins = q.pageMargins
                val marginsChanged = composer.h(viewModel)
                var onPageMargins = composer.P()
                if (marginsChanged || onPageMargins === empty) {
                    onPageMargins = viewModel::onPageMargins
                    composer.m0(onPageMargins)
                }
                // Two bit words are passed. (dirty shr 12) and 0xe moves onDismiss's bits 13 to 15
                // to 1 to 3, matching its first position, and (dirty shr 3) and 0x3f0 moves
                // sheetState's and contentPadding's bits 7 to 12 to 4 to 9.
                i9.k0_2.d(
                    onDismiss, textAlignment, lineSpacing, onLineSpacing as (Any?) -> Any?,
                    onWordSpacing as (Any?) -> Any?, wordSpacing, onLetterSpacing as (Any?) -> Any?, letterSpacing,
                    pageMargins, onPageMargins as (Any?) -> Any?, onAlignment as (Any?) -> Any?, sheetState,
                    contentPadding, composer, (dirty shr 12) and 0xe, (dirty shr 3) and 0x3f0
                )
            } else {
                composer.V()
            }
            val scope = composer.u()
            if (scope != null) {
                // hh.g_2 gets the five arguments, changed and 1.
                scope.d = hh.g_2(viewState, viewModel, sheetState, contentPadding, onDismiss, changed, 1)
            }
        }

        /** Writes a copy of the ZIP to [ips], replacing or adding [targetName] with [newContent]. */
        @JvmStatic
        fun rewriteZipEntry(
            zipFile: ZipFile,
            targetName: String,
            newContent: ByteArrayInputStream,
            ips: OutputStream
        ) {
            // Entries go to ips as they are copied, and the ZIP's central directory is written
            // only at finish.
            val zos = ZipOutputStream(ips)

            // targetEntry is built once and written in one of two places: where the old entry
            // stood, or at the end.
            val targetEntry = ZipEntry(targetName)
            // The new content is always written deflated. extra and comment are taken from the old
            // entry when one existed.
            targetEntry.method = ZipEntry.DEFLATED
            // getEntry returns null when the source has no such entry, and the new entry then has
            // neither extra nor comment.
            val originalEntry = zipFile.getEntry(targetName)
            if (originalEntry != null) {
                // The old entry's time is not copied, so ZipOutputStream gives the new entry the
                // current time when it is written.
                targetEntry.extra = originalEntry.extra
                targetEntry.comment = originalEntry.comment
            }

            var replaced = false
            // Entries are copied in the order entries() yields them, so the output keeps the
            // source order apart from an appended target.
            val entries = zipFile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()

                // ZipOutputStream rejects a second entry with the same name, so a source holding
                // the target name twice ends in a ZipException. newContent is read only once.
                if (entry.name == targetName) {
                    zos.putNextEntry(targetEntry)
                    // copyTo reads newContent from its current position to its end, so a stream
                    // that was already read gives an empty entry.
                    newContent.copyTo(zos)
                    zos.closeEntry()
                    replaced = true
                } else {
                    // A fresh ZipEntry is filled field by field instead of reusing entry, so only
                    // the fields copied below carry over.
                    val outEntry = ZipEntry(entry.name)

                    // crc, method and size are copied because ZipOutputStream needs size and crc
                    // for STORED entries. Compressed size is not copied, so deflated entries are
                    // compressed again.
                    if (entry.crc != -1L) {
                        // -1 is ZipEntry's value for an unknown crc, as -1 is for an unknown
                        // method and a negative value for an unknown size; unknown values are left
                        // unset.
                        outEntry.crc = entry.crc
                    }

                    if (entry.method != -1) {
                        outEntry.method = entry.method
                    }

                    if (entry.size >= 0L) {
                        outEntry.size = entry.size
                    }

                    if (entry.extra != null) {
                        outEntry.extra = entry.extra
                    }

                    // comment may be null, and null leaves the new entry without one as well.
                    outEntry.comment = entry.comment
                    // Unlike targetEntry, each copied entry keeps its modification time.
                    outEntry.time = entry.time

                    // The entry is found by name, and outEntry carries the source entry's name.
                    val inputStream = zipFile.getInputStream(outEntry)
                    // The input is opened before putNextEntry, so if opening throws, no entry has
                    // been started in the output.
                    zos.putNextEntry(outEntry)
                    // use closes each source stream once it is copied, even if copying throws.
                    inputStream.use { it.copyTo(zos) }
                    zos.closeEntry()
                }
            }

            // A target missing from the source is appended after all other entries; the order of
            // the others is kept.
            if (!replaced) {
                // The appended target is the same targetEntry, deflated and without extra or
                // comment, because getEntry found no such entry.
                zos.putNextEntry(targetEntry)
                newContent.copyTo(zos)
                zos.closeEntry()
            }

            // finish writes the central directory; without it the output is not a readable ZIP.
            zos.finish()
            // Closing the ZipOutputStream also closes ips.
            zos.close()
        }

        /** Creates a JDK dynamic proxy implementing [c1] that delegates to [handler], or returns null if handler is null. */
        @JvmStatic
        fun <T> createProxy(c1: Class<T>, handler: InvocationHandler?): T? {
            // With a null handler nothing is checked, so even a c1 that is not an interface gives
            // null rather than an exception.
            if (handler == null) return null
            // Proxy requires c1 to be an interface that is visible from NavComposeUtils' class
            // loader; otherwise IllegalArgumentException is thrown.
            return c1.cast(
                Proxy.newProxyInstance(
                    NavComposeUtils::class.java.classLoader,
                    arrayOf<Class<*>>(c1),
                    handler
                )
            )
        }

        /** Closes [closeable]; when [exception] is set, a failure while closing is added to it as suppressed. */
        @JvmStatic
        fun closeQuietly(closeable: Closeable?, exception: Throwable?) {
            if (closeable != null) {
                // Without an exception, a failure while closing propagates. With one, the failure
                // is added to it as suppressed, so the original stays the one thrown. A null
                // closeable does nothing.
                if (exception == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    // addSuppressed itself throws IllegalArgumentException if close threw the very
                    // same exception object, since an exception cannot suppress itself.
                    exception.addSuppressed(closeException)
                }
            }
        }

        /** Replaces a negative start of the range with 0. */
        @JvmStatic
        fun coerceNonNegative(range: LongRange): LongRange {
            // Only first is raised and last is kept, so -5..10 becomes 0..10 and -5..-1 becomes
            // the empty range 0..-1.
            return LongRange(
                if (range.first < 0L) 0L else range.first,
                range.last
            )
        }

    }

    /**
     * Passes the SQL from getInsertStatement to connection.m0, lets bindValues fill the statement,
     * runs g0 and then counts changes. In this class both getInsertStatement and bindValues throw
     * UnsupportedOperationException, so a subclass must override both before this writes anything.
     */
    fun bindAndInsert(connection: t8.a_2, entity: Any?) {
        // A null entity writes nothing.
        if (entity == null) {
            return
        }
        // use closes the statement before changes() runs. The count read afterwards is not
        // returned.
        connection.m0(getInsertStatement()).use { statement ->
            bindValues(statement, entity)
            // g0 runs inside use and after bindValues, so the statement is closed only once g0 has
            // returned or thrown.
            statement.g0()
        }
        // Runs on the same connection with no other statement in between, which is what changes()
        // depends on.
        getChangedRowCount(connection)
    }

    // The subclasses (the colour selections) are neither inserters, worker factories nor view groups, so these
    // answer as a base without that part does: no statement, the reflection fallback, no child.
    open fun getInsertStatement(): String = throw UnsupportedOperationException("${javaClass.name} inserts no entity")

    /**
     * All three arguments are ignored in this base version.
     */
    open fun createWorkerFromFactoryInternal(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): h9.y_2? = null

    /**
     * Any position, negative ones included, gives null here.
     */
    open fun findChildView(position: Int): View? = null

    open fun isChildEnabled(): Boolean = false

    open fun bindValues(statement: t8.c_2, entity: Any?): Unit = throw UnsupportedOperationException("${javaClass.name} binds no entity")
}
