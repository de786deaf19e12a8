/*
 * A Function2 whose arguments are a composer and a changed mask. Kind 11 calls
 * ReaderStateHolder.ReaderContent with the captured ReaderSettingsUi and Float callback, and kind
 * 12 calls applyTheme with a captured ContentSpec. Any other kind throws IllegalArgumentException.
 * The secondary constructors only reorder their arguments into the primary one.
 */
package app.compose.lambda

import app.pager.ReaderStateHolder
import app.reader.state2.ReaderSettingsUi
import app.reader6.ContentSpec
import app.reader7.ActionDispatcher2

/**
 * Two-argument function holding three captured values; [kind] selects which body [invoke] runs. This
 * copy keeps the kinds the app builds; the first commit's DispatchingLambda.kt, with every kind, is
 * skipped by the build (split-out.txt).
 */
class DispatchingLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is dropped and the three captures keep their order.
     */
    constructor(ignored: Int, kind: Int, captured1: Any?, captured2: Any?, captured3: Any?) :
        this(captured1, captured2, captured3, kind)

    /**
     * The last two captures swap places: the third parameter becomes captured2 and the second
     * becomes captured3.
     */
    constructor(captured1: Any?, captured3: Any?, captured2: Function1<*, *>?, ignored: Int, kind: Int) :
        this(captured1, captured2, captured3, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {

            11 -> {
                val section = captured1 as ReaderStateHolder
                val entry = captured2 as ReaderSettingsUi
                val callbacks = captured3 as (Float) -> Any?
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                // The incoming changed value is cast but not passed on; the call gets b_2.I(1)
                // instead.
                section.ReaderContent(entry, callbacks, composer, androidx.compose.runtime.b_2.I(1))
            }

            12 -> {
                val section = captured1 as ReaderStateHolder
                val record = captured2 as ContentSpec
                val callbacks = captured3 as (Float) -> Any?
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                section.applyTheme(record, callbacks, composer, androidx.compose.runtime.b_2.I(1))
            }

            else -> throw IllegalArgumentException("No lambda of kind $kind")
        }
        // Both kinds return Unit, whatever the section call returns.
        return Unit
    }
}
