/*
 * Bundles many small UI and work actions into one no-argument function object. kind picks the
 * branch, and the four untyped fields are cast to what that branch needs, so a mismatched kind and
 * field order throws ClassCastException on invoke. Branches either change state directly, launch
 * coroutines in a passed scope, or call passed callbacks in a fixed order. One branch moves a work
 * item to the foreground and notifies the service.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.lambda

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.l3_2
import androidx.work.impl.foreground.SystemForegroundService
import app.bookmark2.BookmarkItem
import publication.CollectionItem
import publication.CreateCollectionModel
import app.reader2.q4_2
import app.reader2.r4_2
import app.reader6.HighlightItem
import app.publication.util.InputFieldState
import app.publication.util.MenuIcon
import app.notes.NoteItem
import app.reader7.ActionDispatcher2
import app.reader7.ReaderScreenCallbacks
import app.reader7.ReaderUiState
import app.reader7.SliderNavigation
import java.util.UUID
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.u

class SheetActionLambda(
    val first: Any,
    val second: Any,
    val third: Any,
    val fourth: Any,
    val kind: Int
) : () -> Any? {

    /**
     * Reorders the arguments so first is onSubmit, second actions, third item and fourth
     * onDirectSubmit. Kinds 4 to 6 and 10 read fourth as the no-argument callback.
     */
    constructor(onDirectSubmit: () -> Any?, onSubmit: (Any?) -> Any?, actions: Any, item: j1_2, kind: Int) : this(onSubmit, actions, item, onDirectSubmit, kind)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val dispatcher = first as ActionDispatcher2
                val highlight = second as HighlightItem
                val color = third as HighlightColor
                // The copy changes only highlightColor, and every other field comes from
                // highlight. The dispatcher receives it before onDone runs.
                val onDone = fourth as () -> Any?
                dispatcher.invoke(
                    HighlightItem(
                        annotationId = highlight.annotationId,
                        locatorData = highlight.locatorData,
                        date = highlight.date,
                        text = highlight.text,
                        highlightColor = color,
                        percentageInBook = highlight.percentageInBook,
                        page = highlight.page
                    )
                )
                onDone.invoke()
            }
            1 -> {
                val state = first as q4_2
                val firstAnimation = second as z.c1
                val secondAnimation = third as z.c1
                val thirdAnimation = fourth as z.c1
                // Only stores the three animations on state, with no coroutine started.
                state.e = firstAnimation
                state.f = secondAnimation
                state.c = thirdAnimation
            }
            2 -> {
                val state = first as q4_2
                val scope = second as wk.w_2
                val animatable = third as z.c_2
                val onHidden = fourth as () -> Any?
                if ((state.d.g as l3_2).value == r4_2.Expanded &&
                    state.d.d().a.containsKey(r4_2.PartiallyExpanded)
                ) {
                    // When the current value is Expanded and a PartiallyExpanded anchor exists,
                    // two separate jobs start, one built from animatable and one from state with
                    // tag 0, and onHidden is not used.
                    wk.y_2.A(scope, null, null, a1.g2_2(animatable, null, 15), 3)
                    wk.y_2.A(scope, null, null, f1.b2_2(state, null, 0), 3)
                } else {
                    // Otherwise a single job with tag 1 starts. The a1.i2_2 wrapper around
                    // onHidden is registered with invokeOnCompletion, so it runs once that job
                    // ends, whether normally or by cancellation.
                    wk.y_2.A(scope, null, null, f1.b2_2(state, null, 1), 3).invokeOnCompletion(a1.i2_2(4, onHidden))
                }
            }
            3 -> {
                val scope = first as wk.w_2
                val uiState = second as ReaderUiState
                val navigation = third as SliderNavigation
                val callbacks = fourth as ReaderScreenCallbacks
                // Only launches; the work runs in scope after invoke has returned.
                wk.y_2.A(scope, null, null, i9.u0_2(uiState, navigation, callbacks, null, 12), 3)
            }
            4 -> {
                val onDone = fourth as () -> Any?
                val onOpen = first as (Any?) -> Any?
                val highlight = second as HighlightItem
                (third as j1_2).value = null
                // The state is cleared before onDone, and onOpen gets the item's locatorData last.
                // Kinds 5 and 6 repeat this for bookmarks and notes.
                onDone.invoke()
                onOpen.invoke(highlight.locatorData)
            }
            5 -> {
                val onDone = fourth as () -> Any?
                val onOpen = first as (Any?) -> Any?
                val bookmark = second as BookmarkItem
                (third as j1_2).value = null
                onDone.invoke()
                onOpen.invoke(bookmark.locatorData)
            }
            6 -> {
                val onDone = fourth as () -> Any?
                val onOpen = first as (Any?) -> Any?
                val note = second as NoteItem
                (third as j1_2).value = null
                onDone.invoke()
                onOpen.invoke(note.locatorData)
            }
            7 -> {
                val scope = first as wk.w_2
                val target = second as l0.c0_2
                val entries = third as List<*>
                val onDone = fourth as () -> Any?
                wk.y_2.A(scope, null, null, i9.u0_2(target, entries, onDone, null, 18), 3)
            }
            8 -> {
                val updater = first as q9.s_2
                val id = second as UUID
                val foregroundInfo = third as h9.q
                val context = fourth as Context
                val idString = id.toString()
                val workSpecGeneration = updater.c.d(idString)
                // A null lookup or a true b.a() throws before any foreground work is done.
                if (workSpecGeneration == null || workSpecGeneration.b.a()) {
                    throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                } else {
                    val processor = updater.b as i9.n_2
                    // Under processor.k's lock the wrapper moves from g to f. If g has no entry
                    // for the id, nothing else happens inside the lock.
                    synchronized(processor.k) {
                        h9.z_2.e().f(i9.n_2.l, "Moving WorkSpec (" + idString + ") to the foreground")
                        val wrapper = processor.g.remove(idString) as i9.v0_2?
                        if (wrapper != null) {
                            // The wake lock is created and acquired only while processor.a is
                            // null, so later moves reuse the one already held.
                            if (processor.a == null) {
                                val wakeLock = q9.p.a(processor.b)
                                processor.a = wakeLock
                                wakeLock.acquire()
                            }
                            processor.f.put(idString, wrapper)
                            val startIntent = o9.b_2.b(processor.b, d.a_2.u(wrapper.a), foregroundInfo)
                            val processorContext = processor.b
                            if (Build.VERSION.SDK_INT >= 26) {
                                x5.d_2.t(processorContext, startIntent)
                            } else {
                                processorContext.startService(startIntent)
                            }
                        }
                    }
                    // This notify intent is sent whether or not a wrapper was found. It carries
                    // the notification id, service type, notification and the generational id
                    // pair.
                    val generationalId = d.a_2.u(workSpecGeneration)
                    val intent = Intent(context, SystemForegroundService::class.java).apply {
                        action = "ACTION_NOTIFY"
                        putExtra("KEY_NOTIFICATION_ID", foregroundInfo.a)
                        putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.b)
                        putExtra("KEY_NOTIFICATION", foregroundInfo.c)
                        putExtra("KEY_WORKSPEC_ID", generationalId.a)
                        putExtra("KEY_GENERATION", generationalId.b)
                    }
                    context.startService(intent)
                    // Returns null, while every other branch reaches the final return of Unit.
                    return null
                }
            }
            9 -> {
                val scope = first as wk.w_2
                val state = second as q4_2
                val onResult = third as (Any?) -> Any?
                val collectionItem = fourth as CollectionItem
                wk.y_2.A(scope, null, null, v0.f_2(state, onResult, collectionItem, null, 4), 3)
            }
            10 -> {
                val onDone = fourth as () -> Any?
                val onCreate = first as (Any?) -> Any?
                val iconState = second as j1_2
                val titleState = third as j1_2
                // onDone runs before the icon and title states are read, so the model uses their
                // values as they stand after onDone. The casts require MenuIcon and
                // InputFieldState.
                onDone.invoke()
                val iconId = (iconState.value as MenuIcon).iconId
                val title = (titleState.value as InputFieldState).text
                onCreate.invoke(
                    CreateCollectionModel(
                        title = title,
                        iconRes = iconId
                    )
                )
            }
            else -> {
                val floatValue = first as Float
                val target = second as z.e0_2
                val otherValue = third as Float
                val positioning = fourth as z.d0_2
                // Float.equals compares bit patterns, so NaN matches NaN and 0.0f differs from
                // -0.0f. When both floats match, target is left untouched.
                if (!floatValue.equals(target.a) || !otherValue.equals(target.b)) {
                    target.a = floatValue
                    target.b = otherValue
                    target.d = z.k1_2(positioning, z.d_2.j, floatValue, otherValue, null)
                    (target.h.b as l3_2).value = true
                    // e is cleared and f set only together with the new positions and the true
                    // flag.
                    target.e = false
                    target.f = true
                }
            }
        }
        return Unit
    }
}
