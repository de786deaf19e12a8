/*
 * Packs many small lambdas into one function class: the integer selector picks the body that
 * invoke runs, and each body casts its single argument to the type it expects. Selectors 0 to 7
 * fill a StateBuilder with the events one license-check state moves on. Each of those events pairs
 * an EventMatcher for one event class with a TransitionConfigurer whose number picks the
 * transition. Selector 8 makes a locator store for a publication, 9 filters URLs, 10 to 13 give
 * the reader graph's slides, 14 and 15 look up serializers, 16 names a language and 17 sets JSON
 * options. Selectors 25 to 29 turn cursor moves in an editor session into Selection spans.
 */
package app.license

import android.support.v4.media.session.l_2
import androidx.media3.session.legacy.b_2
import app.animation.AnimationSpecs
import app.locator.LocatorStore
import app.reader3.Selection
import app.compat.StateBudget as SearchConfig
import app.serialization.isCoroutineScope
import app.transition.TransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.ui.EditorSession
import app.reader.navigation.NavComposeUtils
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.json.JsonBuilder
import org.readium.r2.shared.publication.services.search.SearchService
import org.readium.r2.shared.util.Url
import java.text.BreakIterator
import java.util.Locale
import kotlin.reflect.KClass

/**
 * One instance carries one behaviour, so it can be passed wherever a one-argument function is
 * expected, such as the handler setup of StateBuilder. A caller must pass the argument type that
 * its selector's branch casts to, or invoke throws ClassCastException.
 */
class StateConfigurer(val selector: Int) : (Any?) -> Any? {

    /**
     * Building from a search configuration always selects 8, the locator-store branch; the
     * configuration itself is not kept.
     */
    constructor(config: SearchConfig) : this(8)

    /** The slides of the reader graph's screens, built by the selectors 10 to 13. */
    companion object {
        // Each cast relies on the branch's return type: 10 and 12 return slide-ins, 11 and 13
        // slide-outs.
        fun slideIntoContainer(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
            StateConfigurer(selector = 10)(scope) as EnterTransition

        fun slideOutOfContainer(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
            StateConfigurer(selector = 11)(scope) as ExitTransition

        fun slideInHorizontally(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
            StateConfigurer(selector = 12)(scope) as EnterTransition

        fun slideOutHorizontally(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
            StateConfigurer(selector = 13)(scope) as ExitTransition

        /** The JSON settings of the reader repository, set by selector 17. */
        val json = StateConfigurer(selector = 17)
    }

    /**
     * Selector 18 has no branch of its own, so it falls to the else branch and runs the selector
     * 29 body, as does any value below 0 or above 28.
     */
    override fun invoke(receiver: Any?): Any? {
        when (selector) {
            0 -> return invokeSelect0(receiver)
            1 -> return invokeSelect1(receiver)
            2 -> return invokeSelect2(receiver)
            3 -> return invokeSelect3(receiver)
            4 -> return invokeSelect4(receiver)
            5 -> return invokeSelect5(receiver)
            6 -> return invokeSelect6(receiver)
            7 -> return invokeSelect7(receiver)
            8 -> return invokeSelect8(receiver)
            9 -> return invokeSelect9(receiver)
            10 -> return invokeSelect10(receiver)
            11 -> return invokeSelect11(receiver)
            12 -> return invokeSelect12(receiver)
            13 -> return invokeSelect13(receiver)
            14 -> return invokeSelect14(receiver)
            15 -> return invokeSelect15(receiver)
            16 -> return invokeSelect16(receiver)
            17 -> return invokeSelect17(receiver)
            19 -> return invokeSelect19(receiver)
            20 -> return invokeSelect20(receiver)
            21 -> return invokeSelect21(receiver)
            22 -> return invokeSelect22(receiver)
            23 -> return invokeSelect23(receiver)
            24 -> return invokeSelect24(receiver)
            25 -> return invokeSelect25(receiver)
            26 -> return invokeSelect26(receiver)
            27 -> return invokeSelect27(receiver)
            28 -> return invokeSelect28(receiver)
            else -> return invokeSelect29(receiver)
        }
    }

    /**
     * Only RetrievedStatusData is registered for this state, leading through transition 12.
     */
    private fun invokeSelect0(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(RetrievedStatusData::class.java), TransitionConfigurer(it, 12))
        return Unit
    }

    private fun invokeSelect1(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(RetrievedLicenseData::class.java), TransitionConfigurer(it, 15))
        return Unit
    }

    /**
     * Two outcomes are registered: a validated license goes through transition 13 and a failure
     * through 14.
     */
    private fun invokeSelect2(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(ValidatedLicense::class.java), TransitionConfigurer(it, 13))
        it.on(EventMatcher(Failed::class.java), TransitionConfigurer(it, 14))
        return Unit
    }

    /**
     * A validated status goes through transition 6 and a failure through 7.
     */
    private fun invokeSelect3(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(ValidatedStatus::class.java), TransitionConfigurer(it, 6))
        it.on(EventMatcher(Failed::class.java), TransitionConfigurer(it, 7))
        return Unit
    }

    /**
     * Refetched license data goes through transition 10 and a failure through 11.
     */
    private fun invokeSelect4(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(RetrievedLicenseData::class.java), TransitionConfigurer(it, 10))
        it.on(EventMatcher(Failed::class.java), TransitionConfigurer(it, 11))
        return Unit
    }

    /**
     * Only ChunkEntry, the result of the status check, is registered here, with transition 0.
     */
    private fun invokeSelect5(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(ChunkEntry::class.java), TransitionConfigurer(it, 0))
        return Unit
    }

    /**
     * There are three outcomes of the passphrase step: a passphrase found (3), a failure (4), or
     * ChunkLocation (5), which ContentSource.fourthStep raises when the passphrase lookup returns
     * null.
     */
    private fun invokeSelect6(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(RetrievedPassphrase::class.java), TransitionConfigurer(it, 3))
        it.on(EventMatcher(Failed::class.java), TransitionConfigurer(it, 4))
        it.on(EventMatcher(ChunkLocation::class.java), TransitionConfigurer(it, 5))
        return Unit
    }

    private fun invokeSelect7(receiver: Any?): Any? {
        val it = receiver as StateBuilder
        it.on(EventMatcher(ValidatedIntegrity::class.java), TransitionConfigurer(it, 8))
        it.on(EventMatcher(Failed::class.java), TransitionConfigurer(it, 9))
        return Unit
    }

    /**
     * The receiver is taken as a publication context, and the method returns a new LocatorStore.
     */
    private fun invokeSelect8(receiver: Any?): Any? {
        val context = receiver as org.readium.r2.shared.publication.u0_2
        val manifest = context.a
        // firstOrNull gives null when the manifest's language list is empty, which leads to the
        // locale fallback below.
        val language = manifest.b.j.firstOrNull() as String?
        val options = SearchService.Options(false, false, false, null, null, null, emptyMap())
        val store = LocatorStore()
        // Falls back to the device locale when the publication declares no language.
        val locale = language?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        SearchService.Options(
            options.a,
            options.b,
            options.c,
            options.d,
            locale.toLanguageTag(),
            options.f,
            options.g,
        )
        return store
    }

    private fun invokeSelect9(receiver: Any?): Any? {
        val it = receiver as Url
        // The result is true when NavComposeUtils does not flag the URL as a hidden file, so true
        // means the URL is kept.
        return !NavComposeUtils.isHiddenFile(it)
    }

    /**
     * All four slide selectors pass the same tween arguments, so 10 matches 12 and 11 matches 13;
     * they differ only between slideIn and slideOut.
     */
    private fun invokeSelect10(receiver: Any?): Any? {
        val scope = receiver as AnimatedContentTransitionScope<*>
        return TransitionScope.slideIn(scope, AnimationSpecs.tween(700, 6, null))
    }

    private fun invokeSelect11(receiver: Any?): Any? {
        val scope = receiver as AnimatedContentTransitionScope<*>
        return TransitionScope.slideOut(scope, AnimationSpecs.tween(700, 6, null))
    }

    private fun invokeSelect12(receiver: Any?): Any? {
        val scope = receiver as AnimatedContentTransitionScope<*>
        return TransitionScope.slideIn(scope, AnimationSpecs.tween(700, 6, null))
    }

    private fun invokeSelect13(receiver: Any?): Any? {
        val scope = receiver as AnimatedContentTransitionScope<*>
        return TransitionScope.slideOut(scope, AnimationSpecs.tween(700, 6, null))
    }

    private fun invokeSelect14(receiver: Any?): Any? {
        val it = receiver as KClass<*>
        // The result of b_2.Z is used when it is not null. Otherwise the method gives a
        // PolymorphicSerializer for a class that passes isCoroutineScope, and null for any other.
        return b_2.Z(it) ?: if (it.isCoroutineScope()) PolymorphicSerializer(it) else null
    }

    private fun invokeSelect15(receiver: Any?): Any? {
        val it = receiver as KClass<*>
        val serializer = b_2.Z(it) ?: if (it.isCoroutineScope()) PolymorphicSerializer(it) else null
        // This is the same lookup as selector 14, after which the found serializer is handed to
        // l_2.G; the result stays null when the lookup finds nothing.
        return serializer?.let { l_2.G(it) }
    }

    private fun invokeSelect16(receiver: Any?): Any? {
        val it = receiver as String
        // The string is read as a language code, and the name is always given in English, for
        // example "fr" gives "French".
        return Locale(it).getDisplayLanguage(Locale.ENGLISH)
    }

    private fun invokeSelect17(receiver: Any?): Any? {
        val it = receiver as JsonBuilder
        // Unknown keys in decoded JSON are skipped instead of failing the decode.
        it.ignoreUnknownKeys = true
        return Unit
    }

    /**
     * Selectors 19 to 24 do nothing and return Unit.
     */
    private fun invokeSelect19(receiver: Any?): Any? {
        return Unit
    }

    private fun invokeSelect20(receiver: Any?): Any? {
        return Unit
    }

    private fun invokeSelect21(receiver: Any?): Any? {
        return Unit
    }

    private fun invokeSelect22(receiver: Any?): Any? {
        return Unit
    }

    private fun invokeSelect23(receiver: Any?): Any? {
        return Unit
    }

    private fun invokeSelect24(receiver: Any?): Any? {
        return Unit
    }

    private fun invokeSelect25(receiver: Any?): Any? {
        val session = receiver as EditorSession
        val text = session.content.text
        val offset = session.selection.toInt()
        // Steps back one code point from the cursor.
        val index = if (offset <= 0) -1 else Character.offsetByCodePoints(text, offset, -1)
        if (index != -1) {
            return Selection(session.selection.toInt() - index, 0)
        }
        return null
    }

    private fun invokeSelect26(receiver: Any?): Any? {
        val session = receiver as EditorSession
        val text = session.content.text
        // A character BreakIterator finds the next grapheme boundary after the cursor, so combined
        // characters move as one.
        val boundary = BreakIterator.getCharacterInstance().apply { setText(text) }
        val following = boundary.following(session.selection.toInt())
        // following returns BreakIterator.DONE (-1) once the cursor is at the end of the text, and
        // that case gives null. Otherwise, for example, cursor 2 and boundary 4 give Selection(0,
        // 2), the span after the cursor.
        if (following != -1) {
            return Selection(
                0,
                following - session.selection.toInt(),
            )
        } else {
            return null
        }
    }

    private fun invokeSelect27(receiver: Any?): Any? {
        val session = receiver as EditorSession
        // The distance from the previous word start back to the cursor goes in the first Selection
        // field; null when the session finds no such start.
        val previousWordStart = session.previousWordStart()
        return previousWordStart?.let {
            Selection(session.selection.toInt() - it, 0)
        }
    }

    private fun invokeSelect28(receiver: Any?): Any? {
        val session = receiver as EditorSession
        // The distance from the cursor to the next word end goes in the second Selection field,
        // for example cursor 3 and word end 8 give Selection(0, 5).
        val nextWordEnd = session.nextWordEnd()
        return nextWordEnd?.let {
            Selection(0, it - session.selection.toInt())
        }
    }

    private fun invokeSelect29(receiver: Any?): Any? {
        val session = receiver as EditorSession
        // This works like selector 25 but takes its position from previousCharacterStart, so the
        // span before the cursor is the cursor minus that start, or null when there is none.
        val previousCharacterStart = session.previousCharacterStart()
        return previousCharacterStart?.let {
            Selection(
                session.selection.toInt() - it,
                0,
            )
        }
    }
}
