/*
 * Works as a three-argument bound function reference that casts its untyped receiver and arguments
 * according to dispatchIndex. Index 0 records a new reading position and emits an updated book.
 * Index 1 launches a save task on an AnnotationStore, and index 2 turns a tap into a page turn or
 * a menu dismissal. Any other index starts a drag from a ComposeHostView. Numeric arguments are
 * cast to Number, so Int, Float or Double inputs all work.
 */
package app.reader

import android.view.View
import app.draganddrop.DragShadowPainter
import app.geometry.Size
import app.locator.SimpleLocatorData
import app.platform.ComposeHostView
import app.platform.DragAndDropLauncher
import app.reader3.AnnotationStore
import app.reader.model.ReaderLocation
import app.reader.model.ScrollReadingMode
import app.reader.pager.PageTurnTask
import app.reader.state.LocatedNavigation
import app.reader.state2.ReaderSettingsFullState
import app.reader.state.SliderPosition
import app.tasks.ReaderBookSaveTask
import app.unit.DensityValues
import com.evderio.reader.book_reader_presentation.reader.domain.ReaderPosition
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class ThreeArgActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (dispatchIndex) {
        0 -> {
            val progress = (p1 as Number).toFloat()
            val totalPages = (p2 as Number).toInt()
            val position = p3 as SimpleLocatorData
            val vm = receiver as BookReaderViewModel
            val flow = vm.readerFlow
            val location = flow.state.value.navigation.currentLocation()
            val book = flow.state.value.book
            // Updating the position needs both a current location and a loaded book. If either is
            // missing, the flow is reset instead and nothing is emitted.
            if (location != null && book != null) {
                // Only the position changes; href, locations and mediaType are carried over from
                // the current location.
                val updated = ReaderLocation(position, location.href, location.locations, location.mediaType)
                val navigation = LocatedNavigation(updated)
                flow.mutableState.update { it.copy(navigation = navigation) }
                // The slider keeps its existing max and takes the new progress value.
                vm.sliderState.update { it.copy(progress = SliderPosition(progress, it.progress.max)) }
                flow.lastPosition = position
                val readerPosition = ReaderPosition(position.resourceIndex, position.progression)
                // Re-emits the book with the new page count. The position is stored as JSON of a
                // ReaderPosition built from resourceIndex and progression.
                flow.bookUpdates.tryEmit(
                    book.copy(
                        totalPages = totalPages,
                        lastPosition = Json.encodeToString(ReaderPosition.serializer(), readerPosition),
                    )
                )
            } else {
                flow.reset()
            }
            Unit
        }
        1 -> {
            val url = p1 as String
            val position = p2 as SimpleLocatorData
            val scrollY = (p3 as Number).toFloat()
            val store = receiver as AnnotationStore
            store.scope.launch(block = ReaderBookSaveTask(store, url, position, scrollY, null))
            Unit
        }
        2 -> {
            val x = (p1 as Number).toFloat()
            val y = (p2 as Number).toFloat()
            val pageWidth = (p3 as Number).toInt()
            val vm = receiver as BookReaderViewModel
            @Suppress("UNCHECKED_CAST")
            val settings = vm.settingsController.uiState
            // Scroll mode never turns pages. Otherwise the tests run in order: x < y, then x >
            // pageWidth - y. For example, with pageWidth 1000 and y 200, x 150 launches
            // PageTurnTask with 1, x 850 launches it with 0, and x 500 dismisses the menu.
            if (settings.value.readerSettingsUi.readingMode == ScrollReadingMode) {
                vm.dismissMenu()
            } else if (x < y) {
                // navigator!! throws NullPointerException when no navigator is set.
                val navigator = vm.navigator!!
                navigator.scope.launch(block = PageTurnTask(navigator, null, 1))
            } else if (x > pageWidth - y) {
                val navigator = vm.navigator!!
                navigator.scope.launch(block = PageTurnTask(navigator, null, 0))
            } else {
                vm.dismissMenu()
            }
            Unit
        }
        else -> {
            // p1 must be null; any other value throws ClassCastException before the drag starts.
            if (p1 != null) {
                throw ClassCastException()
            }
            val size = (p2 as Size).packedValue
            @Suppress("UNCHECKED_CAST")
            val callback = p3 as Function1<Any?, Unit>
            val view: View = receiver as ComposeHostView
            // The shadow painter gets the view's current display density and font scale, along
            // with the packed size and the callback.
            val resources = view.context.resources
            val density = resources.displayMetrics.density
            val fontScale = resources.configuration.fontScale
            val wrapped = DragShadowPainter(DensityValues(density, fontScale), size, callback)
            DragAndDropLauncher.startDrag(view, null, wrapped)
        }
    }
}
