/*
 * Works as a two-argument bound function reference in which dispatchIndex decides the action and
 * how the receiver and both arguments are cast. Its branches update bookmark or search state,
 * react to a node's focus change, wrap a FetchTask in a deferred ResourceResult, forward menu
 * actions to BookReaderViewModel, or flag a serial element as an unmarked null. Indexes 2 to 5 and
 * the fallback return a value to the caller; the other branches return Unit.
 */
package app.reader

import android.support.v4.media.session.l_2
import androidx.compose.foundation.lazy.layout.p0_2
import app.bookmark2.BookmarkItem
import app.deferred.DeferredResource
import app.fetch.FetchTask
import app.files.FileBrowser
import app.focus.FocusStateImpl
import app.foundation.FocusableNode
import app.interaction.FocusInteraction
import app.interaction.UnfocusInteraction
import app.bookmarkmenu.BookmarkMenu as MenuKey
import app.nodeactions.FocusNodeAction
import app.nodeactions.FocusNodeTask
import app.notes.NoteItem
import app.notes.BaseItem as TargetRef
import app.provider.ProviderRef
import app.reader.annotation.HighlightOption
import app.reader.base.BaseReaderFragment
import app.reader3.AnnotationStore
import app.reader6.HighlightItem
import app.resource.ResourceRef
import app.resource.ResourceResult
import app.serialization.ElementMarker
import app.uinode.NodeEffects
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import org.readium.r2.shared.util.Url

class TwoArgActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any = when (dispatchIndex) {
        0 -> {
            val isBookmarkOnPage = p1 as Boolean
            val bookmark = p2 as BookmarkItem?
            (receiver as AnnotationStore).state.update { it.copy(isBookmarkOnPage = isBookmarkOnPage, activeBookmark = bookmark) }
            Unit
        }
        1 -> {
            val oldItem = p1 as FocusStateImpl
            val newItem = p2 as FocusStateImpl
            val node = receiver as FocusableNode
            // Nothing happens unless the node is attached and the focus flag actually differs
            // between the old and new state. Otherwise the branch returns Unit at once.
            if (node.isAttached) {
                val isFocused = newItem.isFocused
                if (isFocused != oldItem.isFocused) {
                    // A focus change runs in this order: the onFocusChange callback, then pinning
                    // and focused bounds, then a semantics invalidation, and last the interaction
                    // events.
                    node.onFocusChange?.invoke(isFocused)
                    if (isFocused) {
                        node.coroutineScope().launch(block = FocusNodeTask(node, null, 4))
                        // Filled in by the observed read below
                        val containerRef = Ref.ObjectRef<Any?>()
                        // The observed read stores its result in containerRef. The handle kept in
                        // pinnedHandle is what the losing-focus branch later calls b() on before
                        // clearing it.
                        NodeEffects.observeReads(node, FocusNodeAction(5, containerRef, node))
                        val handle = containerRef.element as p0_2?
                        handle?.a()
                        node.pinnedHandle = handle
                        val coordinates = node.layoutCoordinates
                        // Bounds are reported only when layout coordinates exist and their node is
                        // attached.
                        if (coordinates != null && coordinates.node().isAttached) {
                            node.focusedBoundsNode()?.onFocusBoundsChanged(node.layoutCoordinates)
                        }
                    } else {
                        node.pinnedHandle?.b()
                        node.pinnedHandle = null
                        node.focusedBoundsNode()?.onFocusBoundsChanged(null)
                    }
                    NodeEffects.invalidateSemantics(node)
                    val source = node.interactionSource
                    if (source != null) {
                        if (isFocused) {
                            val previous = node.focusedInteraction
                            // Any earlier focus interaction is ended with an UnfocusInteraction
                            // before a new FocusInteraction is emitted, so focusedInteraction
                            // holds at most one.
                            if (previous != null) {
                                node.emitWithFallback(source, UnfocusInteraction(previous))
                                node.focusedInteraction = null
                            }
                            val focus = FocusInteraction()
                            node.emitWithFallback(source, focus)
                            node.focusedInteraction = focus
                        } else {
                            // Losing focus ends the stored interaction, if any, and clears it.
                            // Without an interaction source, no events are emitted at all.
                            val previous = node.focusedInteraction
                            if (previous != null) {
                                node.emitWithFallback(source, UnfocusInteraction(previous))
                                node.focusedInteraction = null
                            }
                        }
                    }
                }
            }
            Unit
        }
        2 -> {
            val url = p1 as Url
            val resource = p2 as ResourceRef
            val browser = receiver as FileBrowser
            // The result goes back to the caller: a ResourceResult wrapping a DeferredResource
            // that holds the FetchTask for this browser, url and resource.
            val task = FetchTask(browser, url, resource, null, 3)
            ResourceResult(DeferredResource(task, resource, null))
        }
        // Indexes 3 and 4 both pass the fragment, the function and the continuation to l_2.u and
        // return its result unchanged.
        3 -> { l_2.u(receiver as BaseReaderFragment, p1 as Function1<Any?, Any?>, p2 as Continuation<Any?>) }
        4 -> { l_2.u(receiver as BaseReaderFragment, p1 as Function1<Any?, Any?>, p2 as Continuation<Any?>) }
        5 -> {
            val url = p1 as Url
            val resource = p2 as ResourceRef
            val provider = receiver as ProviderRef
            // Same as index 2, but with a ProviderRef as the task's source and 4 as its last
            // argument.
            val task = FetchTask(provider, url, resource, null, 4)
            ResourceResult(DeferredResource(task, resource, null))
        }
        6 -> {
            val index = (p1 as Number).toInt()
            val offset = (p2 as Number).toInt()
            val vm = receiver as BookReaderViewModel
            // Index and offset are written in one update, so the two values always change
            // together.
            vm.searchState.update { it.copy(listScrollIndex = index, listScrollOffset = offset) }
            Unit
        }
        // Indexes 7 to 9 and 10 to 12 forward the same three menu actions in the same order.
        7 -> { (receiver as BookReaderViewModel).onBookmarkMenuAction(p1 as MenuKey, p2 as BookmarkItem); Unit }
        8 -> { (receiver as BookReaderViewModel).onNoteMenuAction(p1 as TargetRef, p2 as NoteItem); Unit }
        9 -> { (receiver as BookReaderViewModel).onTocMenuAction(p1 as HighlightOption, p2 as HighlightItem); Unit }
        10 -> { (receiver as BookReaderViewModel).onBookmarkMenuAction(p1 as MenuKey, p2 as BookmarkItem); Unit }
        11 -> { (receiver as BookReaderViewModel).onNoteMenuAction(p1 as TargetRef, p2 as NoteItem); Unit }
        12 -> { (receiver as BookReaderViewModel).onTocMenuAction(p1 as HighlightOption, p2 as HighlightItem); Unit }
        else -> {
            val descriptor = p1 as SerialDescriptor
            val index = (p2 as Number).toInt()
            val marker = receiver as ElementMarker
            // True only for a required element whose own descriptor is nullable. For example, a
            // required String? element gives true, while an optional element or a required
            // non-null String gives false. The same Boolean is stored on the marker and returned.
            val unmarkedNull = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
            marker.isUnmarkedNull = unmarkedNull
            unmarkedNull
        }
    }
}
