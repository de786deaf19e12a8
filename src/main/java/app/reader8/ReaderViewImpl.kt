/*
 * Implements a reader view whose rendering lives in a web engine reached over a view channel. Most
 * calls become one-way notifications or awaited requests on that channel, and engine messages
 * update a local copy of the state that the getters read. onNotification is the entry point for
 * engine messages. A ModelStateDataChanged goes through applyViewState, which swaps in the new
 * state, rebuilds or patches the visible pages and settles the active renderer before calling
 * listeners. Renderers and annotation layers are kept in maps keyed by id, and membership in those
 * maps decides which objects belong to this view. Navigation comes in a suspend form returning
 * TelnetroResult and in a callback form that launches the suspend form.
 */
package app.reader8

import app.bridge2.AnnotationLayerChannel
import app.bridge2.ViewChannel
import util.launchWithCallbacks as launchWithHandlers
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.view.IdentifiableVisiblePage
import com.telnetro.nativebridge.message.view.ReaderPublicationDocumentIndexes
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.readingsystem.base.EngineEventDataType
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.FocusOnReadingPositionOptions
import com.telnetro.readingsystem.base.NavigationAction
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderView
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewGestureType
import com.telnetro.readingsystem.base.ReaderViewGotoOptions
import com.telnetro.readingsystem.base.ReaderViewOptions
import com.telnetro.readingsystem.base.ReaderViewPageProgressionDirection
import com.telnetro.readingsystem.base.ReaderViewScrollByOptions
import com.telnetro.readingsystem.base.ReaderViewScrollStateData
import com.telnetro.readingsystem.base.ReaderViewStateData
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.Renderer
import com.telnetro.readingsystem.base.SyncMediaPlayer
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import com.telnetro.readingsystem.base.VisiblePage
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.listener.OnActiveGestureTypeChangedListener
import com.telnetro.readingsystem.listener.OnActiveRendererChangedListener
import com.telnetro.readingsystem.listener.OnActiveTransformChangedListener
import com.telnetro.readingsystem.listener.OnCanPerformNavigationChangedListener
import com.telnetro.readingsystem.listener.OnClipboardEventListener
import com.telnetro.readingsystem.listener.OnKeyboardEventListener
import com.telnetro.readingsystem.listener.OnMediaElementEventListener
import com.telnetro.readingsystem.listener.OnMouseEventListener
import com.telnetro.readingsystem.listener.OnNavigationIntentEventListener
import com.telnetro.readingsystem.listener.OnNavigationStateChangedListener
import com.telnetro.readingsystem.listener.OnPageProgressionTimelineEventListener
import com.telnetro.readingsystem.listener.OnPointerEventListener
import com.telnetro.readingsystem.listener.OnReadingAreaRangeChangedListener
import com.telnetro.readingsystem.listener.OnReadingPositionChangedListener
import com.telnetro.readingsystem.listener.OnRendererScrollEventListener
import com.telnetro.readingsystem.listener.OnRendererScrollHeightChangedEventListener
import com.telnetro.readingsystem.listener.OnRenderingStateChangedListener
import com.telnetro.readingsystem.listener.OnSelectionChangedListener
import com.telnetro.readingsystem.listener.OnSwipeNavigationGestureProgressChangedListener
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.document.Length
import app.secure.LicenseManager
import locator.Locator
import navigation.ReaderPublicationNavigationItemImpl

/**
 * The class implements CoroutineScope itself so that the callback overloads and applyViewState can
 * launch coroutines on it, and init hands this same scope to the view channel.
 */
internal class ReaderViewImpl(
    val viewChannel: ViewChannel,
    private val annotationLayerChannel: AnnotationLayerChannel,
    private val contentSource: ContentSource,
    val licenseManager: LicenseManager
) : ReaderView, CoroutineScope {
    /**
     * This is the state shown before the first ModelStateDataChanged arrives. The getters and
     * applyViewState's change checks compare against it, so a flag that starts with some value and
     * arrives with the same value fires no listener. It is only ever replaced whole, at the top of
     * applyViewState, never edited in place.
     */
    private var viewState = ReaderViewStateData(
        null,
        null,
        null,
        emptyList(),
        false,
        false,
        false,
        false,
        false,
        false,
        true,
        false,
        false,
        null,
        null,
        true,
        true,
        null,
        false,
        emptyList(),
        null,
        null,
    )

    /**
     * Holds the renderers added to this view, keyed by renderer id. Being a key here is what
     * addRenderer, removeRenderer, setActiveRenderer and applyViewState treat as belonging to this
     * view. The LinkedHashMap keeps the add order, which getRenderers returns.
     */
    private val renderers: LinkedHashMap<Int, Renderer> = LinkedHashMap()
    /**
     * While this is true, applyViewState takes the active renderer from each state update. It is
     * set false by setActiveRenderer or by setResponsiveRendererSelectionEnabled(false). After
     * that, only setActiveRenderer and removeRenderer change activeRenderer.
     */
    private var responsiveRendererSelectionEnabled: Boolean = true
    /**
     * Holds the layers created by this view, keyed by layer id. The same layers are also
     * registered in annotationLayerChannel.layers, and destroyAnnotationLayer removes them from
     * both.
     */
    private val annotationLayers: HashMap<Int, ViewAnnotationLayerImpl> = HashMap()
    private var syncMediaPlayer: SyncMediaPlayer? = null
    /**
     * This stays null until the first PageProgressionTimelineRecalculated notification creates it;
     * later notifications update the same object.
     */
    private var pageProgressionTimeline: PageProgressionTimelineImpl? = null

    /**
     * There is one list per listener kind. Each add method skips a listener that is already
     * present by equality, so a listener is called once per event however often it was added.
     * Removing a listener that is absent does nothing.
     */
    private val activeGestureTypeListeners: MutableList<OnActiveGestureTypeChangedListener> =
        mutableListOf()
    private val activeRendererListeners: MutableList<OnActiveRendererChangedListener> =
        mutableListOf()
    private val readingPositionListeners: MutableList<OnReadingPositionChangedListener> =
        mutableListOf()
    private val mouseEventListeners: MutableList<OnMouseEventListener> =
        mutableListOf()
    private val pointerEventListeners: MutableList<OnPointerEventListener> =
        mutableListOf()
    private val pageProgressionTimelineEventListeners: MutableList<OnPageProgressionTimelineEventListener> =
        mutableListOf()
    private val selectionChangedListeners: MutableList<OnSelectionChangedListener> =
        mutableListOf()
    private val navigationIntentEventListeners: MutableList<OnNavigationIntentEventListener> =
        mutableListOf()
    private val navigationStateChangedListeners: MutableList<OnNavigationStateChangedListener> =
        mutableListOf()
    private val renderingStateListeners: MutableList<OnRenderingStateChangedListener> =
        mutableListOf()
    private val activeTransformListeners: MutableList<OnActiveTransformChangedListener> =
        mutableListOf()
    private val visibleContentListeners: MutableList<OnVisibleContentChangedListener> =
        mutableListOf()
    private val readingAreaRangeListeners: MutableList<OnReadingAreaRangeChangedListener> =
        mutableListOf()
    private val canPerformNavigationListeners: MutableList<OnCanPerformNavigationChangedListener> =
        mutableListOf()
    private val mediaElementEventListeners: MutableList<OnMediaElementEventListener> =
        mutableListOf()
    private val keyboardEventListeners: MutableList<OnKeyboardEventListener> =
        mutableListOf()
    private val clipboardEventListeners: MutableList<OnClipboardEventListener> =
        mutableListOf()
    private val swipeNavigationGestureProgressListeners: MutableList<OnSwipeNavigationGestureProgressChangedListener> =
        mutableListOf()
    private val rendererScrollEventListeners: MutableList<OnRendererScrollEventListener> =
        mutableListOf()
    private val rendererScrollHeightChangedListeners: MutableList<OnRendererScrollHeightChangedEventListener> =
        mutableListOf()

    /**
     * Every launch from this scope runs on the main dispatcher, including the callback overloads
     * and the reading position sync.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    private var readerDocuments: List<ReaderDocument> = emptyList()
    /**
     * Starts as every gesture type. Only setAllowedGestureTypes changes it, and it does so after
     * sending the new list to the engine.
     */
    private var allowedGestureTypes: List<ReaderViewGestureType> =
        ReaderViewGestureType.entries
    /**
     * Replaced with a fresh list of SpreadVisiblePage objects when the page set changes. When only
     * the page rects change, the same objects are patched in place, so a caller still holding the
     * returned list sees the new rects.
     */
    private var visiblePages: List<VisiblePage> = emptyList()

    /**
     * Built from the initial viewState. Kotlin runs property initializers in declaration order, so
     * viewState has to be declared above this line. applyViewState keeps the manager's two
     * transform fields in step with each later state.
     */
    private val transformManager = ViewTransformManagerImpl(
        viewState.canTransform,
        viewState.activeTransform,
        viewChannel
    )

    /**
     * Reads and writes of this property go through ViewOptionsObserver, which is handed this view.
     */
    override var options: ReaderViewOptions by ViewOptionsObserver(ReaderViewOptions(), this)

    /**
     * Each of the three properties below uses the same delegate, given this view and its own
     * number.
     */
    override var refreshOnResizeEnabled: Boolean by ViewOptionsObserver(this, 3)

    override var contentSelectionEnabled: Boolean by ViewOptionsObserver(this, 1)

    override var scriptedContentDocumentEventHandlersEnabled: Boolean by ViewOptionsObserver(this, 2)

    /**
     * Copied from each state update and returned by getScrollState. It is null until a state
     * carrying scroll data arrives, and again whenever the latest state has none.
     */
    private var scrollState: ReaderViewScrollStateData? = null

    private var activeNavigationAction: NavigationAction? = null
    private var activeGestureType: ReaderViewGestureType? = null
    private var activeRenderer: Renderer? = null

    init {
        // Gives the channel this view as its coroutine scope, which is bound to the main
        // dispatcher.
        viewChannel.scope = this
    }

    /**
     * Applies one state update from the engine. It first stores the new state, mirrors the
     * transform fields and settles the active renderer and visible pages; only then does it call
     * listeners, so any listener reading the getters already sees the new values. The position,
     * transform, range, reading area and page listeners run on the flags passed in. The rendering,
     * scroll height, renderer and can-perform listeners run when a comparison of old and new
     * values made here finds a change.
     */
    fun applyViewState(
        viewData: ReaderViewStateData,
        identifiableVisiblePages: List<IdentifiableVisiblePage>,
        rendererId: Int?,
        activeTransformChanged: Boolean,
        readingPositionChanged: Boolean,
        readingAreaRangeChanged: Boolean,
        visiblePagesChanged: Boolean,
        visiblePageRectsChanged: Boolean,
        visibleRangeChanged: Boolean
    ) {
        // Both old values are read after the swap below, to detect transitions.
        val oldViewState = viewState
        val oldRenderer = activeRenderer

        viewState = viewData
        scrollState = viewData.scrollState

        transformManager.canTransform = viewData.canTransform
        transformManager.activeTransform = viewData.activeTransform

        // This is null either when the engine reports no renderer or when it reports an id that
        // was never added here. The next check tells the two cases apart.
        val rendererByRendererId: Renderer? = if (rendererId != null) renderers[rendererId] else null

        // The whole block is skipped while responsive selection is off, so engine updates then
        // never move the active renderer. Worked case with A (id 1) active: a null id clears the
        // active renderer to null, id 1 again changes nothing, and an added renderer B with id 3
        // becomes active.
        if (responsiveRendererSelectionEnabled && oldRenderer != rendererByRendererId) {
            val isRendererRemovalEvent = rendererId != null && rendererByRendererId == null

            // An id without an added renderer leaves the active renderer unchanged
            if (!isRendererRemovalEvent) {
                activeRenderer = rendererByRendererId
            }
        }

        // A changed page set rebuilds every page as a SpreadVisiblePage, in the engine's order,
        // with the engine's page id and this channel.
        if (visiblePagesChanged) {
            visiblePages = identifiableVisiblePages.map { identifiableVisiblePage ->
                val visiblePageData = identifiableVisiblePage.visiblePageData

                SpreadVisiblePage(
                    visiblePageData.boundingClientRect,
                    visiblePageData.pageSpreadSlot,
                    visiblePageData.rangeLocator,
                    visiblePageData.readerDocumentIndexInSpine,
                    visiblePageData.startLocator,
                    identifiableVisiblePage.id,
                    viewChannel
                )
            }
        } else if (visiblePageRectsChanged && visiblePages.size == identifiableVisiblePages.size) {
            // Rect-only changes patch each page by position, so the two lists must be the same
            // size to pair up by index; otherwise the update is ignored and the old rects stay.
            // The cast holds because this list is only filled by the branch above, or is still
            // empty.
            visiblePages.forEachIndexed { index, spreadVisiblePage ->
                (spreadVisiblePage as SpreadVisiblePage).boundingClientRect =
                    identifiableVisiblePages[index].visiblePageData.boundingClientRect
            }
        }

        if (readingPositionChanged) {
            // The sync runs in a coroutine on the main dispatcher instead of inline. It is not
            // awaited, and the listeners below are called without waiting for it.
            launch {
                syncReadingPosition(this@ReaderViewImpl)
            }
        }

        // Rendering listeners fire only when a flag changes. A flag going from false to true gives
        // the ...Rendering call, and from true to false the ...Rendered call. The list is copied
        // first so a listener may add or remove listeners during the call without breaking the
        // iteration.
        if (!oldViewState.offscreenContentRendering && viewData.offscreenContentRendering) {
            renderingStateListeners.toList().forEach { it.onOffscreenContentRendering() }
        }

        if (oldViewState.offscreenContentRendering && !viewData.offscreenContentRendering) {
            renderingStateListeners.toList().forEach { it.onOffscreenContentRendered() }
        }

        if (!oldViewState.visibleContentRendering && viewData.visibleContentRendering) {
            renderingStateListeners.toList().forEach { it.onVisibleContentRendering() }
        }

        if (oldViewState.visibleContentRendering && !viewData.visibleContentRendering) {
            renderingStateListeners.toList().forEach { it.onVisibleContentRendered() }
        }

        // The two heights are compared as nullable values, so going from no scroll state to one
        // also counts as a change (null to 1200 calls every listener with 1200). Listeners receive
        // null when the scroll state goes away.
        val oldScrollHeight = oldViewState.scrollState?.scrollHeight
        val newScrollHeight = viewData.scrollState?.scrollHeight

        if (oldScrollHeight != newScrollHeight) {
            rendererScrollHeightChangedListeners.forEach {
                it.onRendererScrollHeightChanged(viewData.scrollState?.scrollHeight)
            }
        }

        // This is a reference comparison, so a call is made only when the renderer object itself
        // differs. Changes made by the responsive branch above are reported here, with the old and
        // the new renderer.
        if (oldRenderer !== activeRenderer) {
            activeRendererListeners.forEach {
                it.onActiveRendererChanged(oldRenderer, activeRenderer)
            }
        }

        if (activeTransformChanged) {
            activeTransformListeners.forEach {
                it.onActiveTransformChanged(viewData.activeTransform)
            }
        }

        // A null visible range skips every listener, because return@forEach leaves the lambda for
        // each one in turn. The reading area range below works the same way.
        if (visibleRangeChanged) {
            visibleContentListeners.forEach {
                it.onVisibleRangeChanged(viewData.visibleRange ?: return@forEach)
            }
        }

        if (readingAreaRangeChanged) {
            readingAreaRangeListeners.forEach {
                it.onReadingAreaRangeChanged(viewData.readingAreaRange ?: return@forEach)
            }
        }

        // Visible page listeners get the list built above, after the range and reading area
        // listeners have run.
        if (visiblePagesChanged) {
            visibleContentListeners.forEach {
                it.onVisiblePagesChanged(visiblePages)
            }
        }

        // Position listeners run only when the engine flags a change and the new position is not
        // null.
        if (readingPositionChanged) {
            val curReadingPosition = viewData.readingPosition

            if (curReadingPosition != null) {
                readingPositionListeners.forEach {
                    it.onReadingPositionChanged(curReadingPosition)
                }
            }
        }

        // The three navigation abilities are compared one by one. A single update can therefore
        // call a listener up to three times, once for each ability that flipped.
        if (oldViewState.canPerformNext != viewData.canPerformNext) {
            canPerformNavigationListeners.forEach {
                it.onCanPerformNextChanged(viewData.canPerformNext)
            }
        }

        if (oldViewState.canPerformPrevious != viewData.canPerformPrevious) {
            canPerformNavigationListeners.forEach {
                it.onCanPerformPreviousChanged(viewData.canPerformPrevious)
            }
        }

        if (oldViewState.canPerformGoTo != viewData.canPerformGoTo) {
            canPerformNavigationListeners.forEach {
                it.onCanPerformGoToChanged(viewData.canPerformGoTo)
            }
        }
    }

    /**
     * Takes a notification the web engine sends on the view channel: the model state goes through
     * applyViewState, events go to the listeners that take them, and the gesture type and page
     * progression timeline are mirrored here.
     */
    internal fun onNotification(notification: ViewIncomingNotification) {
        // Only some notification kinds are handled. ActiveGestureTypeChanged only updates the
        // stored type that getActiveGestureType returns.
        when (notification) {
            is ViewIncomingNotification.ModelStateDataChanged -> applyViewState(
                notification.viewData,
                notification.identifiableVisiblePages,
                notification.activeRendererId,
                notification.activeTransformChanged,
                notification.readingPositionChanged,
                notification.readingAreaRangeChanged,
                notification.visiblePagesChanged,
                notification.visiblePagesRectsChanged,
                notification.visibleRangeChanged,
            )
            is ViewIncomingNotification.ActiveGestureTypeChanged ->
                activeGestureType = notification.event.newGestureType
            is ViewIncomingNotification.MouseEngineEvent ->
                mouseEventListeners.toList().forEach { it.onClick(notification.mouseEngineEvent) }
            is ViewIncomingNotification.RendererScrollEvent -> {
                // The event type picks the callback, and any type other than started or ended is
                // passed on as a scroll change. The listener list is copied before iterating.
                val event = notification.event
                rendererScrollEventListeners.toList().forEach {
                    when (event.type) {
                        EngineEventDataType.RENDERER_SCROLL_STARTED -> it.onRendererScrollStarted(event)
                        EngineEventDataType.RENDERER_SCROLL_ENDED -> it.onRendererScrollEnded(event)
                        else -> it.onRendererScrollChanged(event)
                    }
                }
            }
            is ViewIncomingNotification.RendererScrollCanceledEvent ->
                rendererScrollEventListeners.toList().forEach { it.onRendererScrollCanceled() }
            is ViewIncomingNotification.PageProgressionTimelineRecalculated -> {
                // Reading the field into a local lets the null check smart-cast. Updating the
                // existing object keeps current the instance that getPageProgressionTimeline
                // handed out earlier.
                val timeline = pageProgressionTimeline
                if (timeline == null) {
                    pageProgressionTimeline = PageProgressionTimelineImpl(notification.pageProgressionTimeline, viewChannel)
                } else {
                    timeline.timelineData = notification.pageProgressionTimeline
                }
            }
            is ViewIncomingNotification.SelectionChanged ->
                selectionChangedListeners.toList().forEach { it.onSelectionChanged(notification.selectionChangedEvent) }
            // The other events have no listener that takes them.
            else -> Unit
        }
    }

    /**
     * Like the other methods that use sendNotification, this sends a one-way message on the view
     * channel and returns without waiting for the engine. Only the suspend methods further down
     * send requests and await them.
     */
    override fun addCustomCss(css: String) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.AddCustomCss(
                css
            ),
            viewChannel.channelId
        )
    }

    override fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
        if (listener !in activeGestureTypeListeners) {
            activeGestureTypeListeners.add(listener)
        }
    }

    override fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
        if (listener !in activeRendererListeners) {
            activeRendererListeners.add(listener)
        }
    }

    override fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
        if (listener !in activeTransformListeners) {
            activeTransformListeners.add(listener)
        }
    }

    override fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener) {
        if (listener !in canPerformNavigationListeners) {
            canPerformNavigationListeners.add(listener)
        }
    }

    override fun addOnClipboardEventListener(listener: OnClipboardEventListener) {
        if (listener !in clipboardEventListeners) {
            clipboardEventListeners.add(listener)
        }
    }

    override fun addOnKeyboardEventListener(listener: OnKeyboardEventListener) {
        if (listener !in keyboardEventListeners) {
            keyboardEventListeners.add(listener)
        }
    }

    override fun addOnMediaElementEventListener(listener: OnMediaElementEventListener) {
        if (listener !in mediaElementEventListeners) {
            mediaElementEventListeners.add(listener)
        }
    }

    override fun addOnMouseEventListener(listener: OnMouseEventListener) {
        if (listener !in mouseEventListeners) {
            mouseEventListeners.add(listener)
        }
    }

    override fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
        if (listener !in navigationIntentEventListeners) {
            navigationIntentEventListeners.add(listener)
        }
    }

    override fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
        if (listener !in navigationStateChangedListeners) {
            navigationStateChangedListeners.add(listener)
        }
    }

    override fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener) {
        if (listener !in pageProgressionTimelineEventListeners) {
            pageProgressionTimelineEventListeners.add(listener)
        }
    }

    override fun addOnPointerEventListener(listener: OnPointerEventListener) {
        if (listener !in pointerEventListeners) {
            pointerEventListeners.add(listener)
        }
    }

    override fun addOnReadingAreaRangeChangedListener(listener: OnReadingAreaRangeChangedListener) {
        if (listener !in readingAreaRangeListeners) {
            readingAreaRangeListeners.add(listener)
        }
    }

    override fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
        if (listener !in readingPositionListeners) {
            readingPositionListeners.add(listener)
        }
    }

    override fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
        if (listener !in rendererScrollEventListeners) {
            rendererScrollEventListeners.add(listener)
        }
    }

    override fun addOnRendererScrollHeightChangedEventListener(listener: OnRendererScrollHeightChangedEventListener) {
        if (listener !in rendererScrollHeightChangedListeners) {
            rendererScrollHeightChangedListeners.add(listener)
        }
    }

    override fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
        if (listener !in renderingStateListeners) {
            renderingStateListeners.add(listener)
        }
    }

    override fun addOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        if (listener !in selectionChangedListeners) {
            selectionChangedListeners.add(listener)
        }
    }

    override fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener) {
        if (listener !in swipeNavigationGestureProgressListeners) {
            swipeNavigationGestureProgressListeners.add(listener)
        }
    }

    override fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
        if (listener !in visibleContentListeners) {
            visibleContentListeners.add(listener)
        }
    }

    /**
     * Adding is ignored for an id already present. A new renderer must have a null onOptionsSet,
     * and this method sets it to a non-null lambda after registering the renderer. That marks the
     * renderer as taken: adding it to a second view fails the require, and removeRenderer clears
     * the mark again.
     */
    override fun addRenderer(renderer: Renderer, condition: String?) {
        if (renderer.id !in renderers) {
            require(renderer.onOptionsSet == null) { "Renderer was already added to ReaderView!" }
            viewChannel.bridge().outgoing.sendNotification(
                ViewOutgoingNotification.AddRenderer(
                    renderer.configuration,
                    condition
                ),
                viewChannel.channelId
            )
            renderers[renderer.id] = renderer

            renderer.onOptionsSet = {
            }
        }
    }

    override fun clearContentSelection() {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.ClearContentSelection(),
            viewChannel.channelId
        )
    }

    /**
     * Creates the layer with the annotation-layer channel and tells the engine its id. It then
     * registers the layer in this view's map and in the channel's layer map, so a later destroy
     * finds it in both.
     */
    override fun createAnnotationLayer(): ReaderViewAnnotationLayer {
        val annotationLayer = ViewAnnotationLayerImpl(
            annotationLayerChannel
        )

        val layerId = annotationLayer.layerId

        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.CreateAnnotationLayer(
                layerId
            ),
            viewChannel.channelId
        )
        annotationLayers[layerId] = annotationLayer
        annotationLayerChannel.layers[layerId] = annotationLayer

        return annotationLayer
    }

    /**
     * Destroying a layer that is already destroyed returns quietly. A layer from another
     * ReaderView, or not a ViewAnnotationLayerImpl, throws IllegalArgumentException.
     */
    override fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer) {
        if (readerViewAnnotationLayer.destroyed) {
            return
        }

        // The type check also smart-casts the parameter, so its layerId can be read below.
        require(readerViewAnnotationLayer is ViewAnnotationLayerImpl && readerViewAnnotationLayer.layerId in annotationLayers) {
            "This annotation layer was not created using this ReaderView instance!"
        }

        val layerId = readerViewAnnotationLayer.layerId
        annotationLayers.remove(layerId)

        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.DestroyAnnotationLayer(layerId),
            viewChannel.channelId
        )

        // The layer is dropped from the channel map only if it is still present there.
        if (layerId in annotationLayerChannel.layers) {
            annotationLayerChannel.layers.remove(layerId)
        }

        // Local teardown happens after the engine is told. The layer is hidden and its annotations
        // destroyed, and the destroyed flag is set last, which makes any later destroy call return
        // at the top.
        readerViewAnnotationLayer.visible = false
        readerViewAnnotationLayer.destroyAllAnnotations()
        readerViewAnnotationLayer.destroyed = true
    }

    override fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // This is the callback form. It passes this scope, the suspend overload and both callbacks
        // to launchWithHandlers, and the navigation and scroll callback overloads below have the
        // same shape.
        launchWithHandlers(
            this,
            { focusOnReadingPosition(options) },
            onSuccess,
            onError
        )
    }

    override fun getActiveGestureType() = this.activeGestureType

    override fun getActiveNavigationAction() = this.activeNavigationAction

    override fun getActiveRenderer(): Renderer? = this.activeRenderer

    override fun getAllowedGestureTypes() = this.allowedGestureTypes

    /**
     * Returns a copy, so later create or destroy calls do not change a list already handed out.
     */
    override fun getAnnotationLayers(): List<ReaderViewAnnotationLayer> {
        return annotationLayers.values.toList()
    }

    override fun getPageProgressionTimeline(): PageProgressionTimeline? = this.pageProgressionTimeline

    override fun getReaderDocuments() = this.readerDocuments

    /**
     * Returns a copy, in the order the renderers were added.
     */
    override fun getRenderers() = renderers.values.toList()

    override fun getScrollState(): ReaderViewScrollStateData? = scrollState

    override fun getSyncMediaPlayer() = this.syncMediaPlayer

    override fun getTransformManager(): ReaderViewTransformManager = transformManager

    override fun getVisiblePages() = this.visiblePages

    override fun goTo(locator: Locator, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithHandlers(
            this,
            { goTo(locator) },
            onSuccess,
            onError
        )
    }

    override fun goToStart(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithHandlers(
            this,
            this::goToStart,
            onSuccess,
            onError
        )
    }

    override fun next(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithHandlers(
            this,
            this::next,
            onSuccess,
            onError
        )
    }

    override fun previous(onSuccess: () -> Unit, onError: (TelnetroException) -> Unit) {
        launchWithHandlers(
            this,
            this::previous,
            onSuccess,
            onError
        )
    }

    override fun refresh(force: Boolean) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.Refresh(force),
            viewChannel.channelId
        )
    }

    override fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener) {
        activeGestureTypeListeners.remove(listener)
    }

    override fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener) {
        activeRendererListeners.remove(listener)
    }

    override fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener) {
        activeTransformListeners.remove(listener)
    }

    override fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener) {
        canPerformNavigationListeners.remove(listener)
    }

    override fun removeOnClipboardEventListener(listener: OnClipboardEventListener) {
        clipboardEventListeners.remove(listener)
    }

    override fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener) {
        keyboardEventListeners.remove(listener)
    }

    override fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener) {
        mediaElementEventListeners.remove(listener)
    }

    override fun removeOnMouseEventListener(listener: OnMouseEventListener) {
        mouseEventListeners.remove(listener)
    }

    override fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener) {
        navigationIntentEventListeners.remove(listener)
    }

    override fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener) {
        navigationStateChangedListeners.remove(listener)
    }

    override fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener) {
        pageProgressionTimelineEventListeners.remove(listener)
    }

    override fun removeOnPointerEventListener(listener: OnPointerEventListener) {
        pointerEventListeners.remove(listener)
    }

    override fun removeOnReadingAreaRangeChangedListener(listener: OnReadingAreaRangeChangedListener) {
        readingAreaRangeListeners.remove(listener)
    }

    override fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener) {
        readingPositionListeners.remove(listener)
    }

    override fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener) {
        rendererScrollEventListeners.remove(listener)
    }

    override fun removeOnRendererScrollHeightChangedEventListener(listener: OnRendererScrollHeightChangedEventListener) {
        rendererScrollHeightChangedListeners.remove(listener)
    }

    override fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener) {
        renderingStateListeners.remove(listener)
    }

    override fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener) {
        selectionChangedListeners.remove(listener)
    }

    override fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener) {
        swipeNavigationGestureProgressListeners.remove(listener)
    }

    override fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener) {
        visibleContentListeners.remove(listener)
    }

    /**
     * Only a renderer added here is removed. It leaves the map, its onOptionsSet is cleared so
     * another view may add it, and the engine is told its id. A renderer not added here must have
     * a null onOptionsSet; a non-null one means another view holds it, and the require fails.
     */
    override fun removeRenderer(renderer: Renderer) {
        if (renderer.id in renderers) {
            renderers.remove(renderer.id)
            renderer.onOptionsSet = null

            viewChannel.bridge().outgoing.sendNotification(
                ViewOutgoingNotification.RemoveRenderer(
                    renderer.id
                ),
                viewChannel.channelId
            )

            // applyViewState ignores renderer ids while responsive selection is off, so a removed
            // active renderer is cleared here and listeners get it as the old renderer. With
            // responsive selection on, the active renderer is left alone here.
            if (!responsiveRendererSelectionEnabled && activeRenderer?.id == renderer.id) {
                activeRenderer = null
                activeRendererListeners.forEach {
                    it.onActiveRendererChanged(renderer, activeRenderer)
                }
            }
        } else {
            require(renderer.onOptionsSet == null) { "Renderer was already added to different ReaderView!" }
        }
    }

    override fun scrollBy(
        length: Length,
        options: ReaderViewScrollByOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithHandlers(
            this,
            { scrollBy(length, options) },
            onSuccess,
            onError
        )
    }

    /**
     * Choosing a renderer by hand always turns responsive selection off, even when the renderer is
     * already active. Unlike setResponsiveRendererSelectionEnabled, it sends no separate message
     * for that.
     */
    override fun setActiveRenderer(renderer: Renderer?) {
        require(renderer == null || renderer.id in renderers) { "New renderer was not added to the this reader view instance!" }

        responsiveRendererSelectionEnabled = false

        // Ids are compared, with null standing for no renderer. Worked case: with id 1 active,
        // passing id 1 sends nothing and calls no listener. Passing null sends
        // SetActiveRenderer(null) and notifies listeners with the old renderer and null.
        if (activeRenderer?.id != renderer?.id) {
            viewChannel.bridge().outgoing.sendNotification(
                ViewOutgoingNotification.SetActiveRenderer(
                    renderer?.id
                ),
                viewChannel.channelId
            )

            val previousRenderer = this.activeRenderer
            activeRenderer = renderer
            activeRendererListeners.forEach {
                it.onActiveRendererChanged(previousRenderer, activeRenderer)
            }
        }
    }

    /**
     * Stores the list as given, after sending it; getAllowedGestureTypes returns this same list.
     */
    override fun setAllowedGestureTypes(value: List<ReaderViewGestureType>) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetAllowedGestureTypes(
                value
            ),
            viewChannel.channelId
        )
        allowedGestureTypes = value
    }

    /**
     * Each setContentOn... method forwards its content, null included, to the engine and keeps no
     * copy here.
     */
    override fun setContentOnActiveRendererMissing(content: String?) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetContentOnActiveRendererMissing(
                content
            ),
            viewChannel.channelId
        )
    }

    override fun setContentOnEmptyPage(content: String?) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetContentOnEmptyPage(
                content
            ),
            viewChannel.channelId
        )
    }

    override fun setContentOnLicenseGracePeriodExpired(content: String?) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetContentOnLicenseGracePeriodExpired(
                content
            ),
            viewChannel.channelId
        )
    }

    override fun setContentOnLoadError(content: String?, detail: String?) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetContentOnLoadError(
                content, detail
            ),
            viewChannel.channelId
        )
    }

    override fun setContentOnLoading(content: String?) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetContentOnLoading(
                content
            ),
            viewChannel.channelId
        )
    }

    /**
     * The margins go to the engine in top, right, bottom, left order, with no local copy.
     */
    override fun setMargins(top: Int, right: Int, bottom: Int, left: Int) {
        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetMargins(top, right, bottom, left),
            viewChannel.channelId
        )
    }

    /**
     * All checks run before any state changes, so a rejected list leaves the previous documents in
     * place and sends nothing. Every document must be renderable and come from a publication of
     * this content source. All documents must share one publication object and appear in strictly
     * rising spine order.
     */
    override fun setReaderDocuments(newReaderDocuments: List<ReaderDocument>) {
        newReaderDocuments.forEach { readerDocument ->
            if (!readerDocument.renderable) {
                throw TelnetroException("Cannot load readerDocuments which are not renderable into the ReaderView.")
            }
        }

        // containsAll is checked over each document's publication, and an empty list passes.
        if (!contentSource.readerPublications.containsAll(newReaderDocuments.map { it.readerPublication })) {
            throw TelnetroException(
                "Cannot load readerDocuments from another ReadingSystemEngine instance."
            )
        }

        // Publications are compared by reference (===), not by equality. An empty list skips this
        // check.
        if (newReaderDocuments.isNotEmpty()) {
            val firstReaderPublication = newReaderDocuments[0].readerPublication

            if (newReaderDocuments.drop(1)
                    .all { it.readerPublication === firstReaderPublication }.not()
            ) {
                throw TelnetroException("It's currently not possible to load reader documents from multiple publication sources.")
            }
        }

        // Compares each pair of neighbours. With zero or one document the range 0..<size - 1 is
        // empty, so nothing is checked. Worked case: spine indexes 2, 5, 5 pass the first pair and
        // fail the second, since equal indexes do not rise.
        for (i in 0..<newReaderDocuments.size - 1) {
            if (newReaderDocuments[i].indexInSpine < newReaderDocuments[i + 1].indexInSpine) {
                continue
            }

            throw TelnetroException(
                "Invalid ReaderDocument order. ReaderDocument list must follow the same order as the publication spine."
            )
        }

        // The list is stored before the engine is told, so getReaderDocuments returns it as soon
        // as this method returns.
        readerDocuments = newReaderDocuments

        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetReaderDocuments(
                newReaderDocuments.map {
                    // Each document is sent as its publication index plus the spine index from its
                    // data.
                    val document = it as SyncMediaDocument
                    ReaderPublicationDocumentIndexes(document.publicationIndex, document.data.indexInSpine)
                }
            ),
            viewChannel.channelId
        )
    }

    /**
     * Repeating the current value sends nothing and changes nothing.
     */
    override fun setResponsiveRendererSelectionEnabled(value: Boolean) {
        if (responsiveRendererSelectionEnabled == value) {
            return
        }

        // Turning selection on asks the engine to choose renderers again. Turning it off pins the
        // renderer that is active now, sending its id, or null if there is none.
        if (value) {
            viewChannel.bridge().outgoing.sendNotification(
                ViewOutgoingNotification.SetResponsive(),
                viewChannel.channelId
            )
        } else {
            viewChannel.bridge().outgoing.sendNotification(
                ViewOutgoingNotification.SetActiveRenderer(
                    activeRenderer?.id
                ),
                viewChannel.channelId
            )
        }

        responsiveRendererSelectionEnabled = value
    }

    override fun getResponsiveRendererSelectionEnabled(): Boolean = responsiveRendererSelectionEnabled

    override fun setSyncMediaPlayer(
        player: SyncMediaPlayer?,
        initialSyncMethod: SyncMediaReaderViewSynchronizationMethod
    ) {
        if (player != null) {
            // A non-null player must be a SyncMediaPlayerImpl. Null detaches the player and sends
            // a null player id together with the given sync method.
            require(player is SyncMediaPlayerImpl) { "this player instance was not created by Telnetro ReadingSystemEngine" }
        }
        syncMediaPlayer = player

        viewChannel.bridge().outgoing.sendNotification(
            ViewOutgoingNotification.SetSyncMediaPlayer(
                (player as SyncMediaPlayerImpl?)?.playerId,
                initialSyncMethod
            ),
            viewChannel.channelId
        )
    }

    /**
     * These getters read the latest stored state, so their values change only when applyViewState
     * runs.
     */
    override fun getAtEnd(): Boolean = viewState.atEnd

    override fun getAtStart(): Boolean = viewState.atStart

    override fun getCanPerformGoTo(): Boolean = viewState.canPerformGoTo

    override fun getCanPerformNext(): Boolean = viewState.canPerformNext

    override fun getCanPerformPrevious(): Boolean = viewState.canPerformPrevious

    override fun getOffScreenContentRendering(): Boolean = viewState.offscreenContentRendering

    override fun getPageProgressionDirection(): ReaderViewPageProgressionDirection? = viewState.pageProgressionDirection

    override fun getVisibleContentRendering(): Boolean = viewState.visibleContentRendering

    override fun getReadingAreaRange(): Locator? = viewState.readingAreaRange

    override fun getReadingPosition(): Locator? = viewState.readingPosition

    override fun getVisibleRange(): Locator? = viewState.visibleRange

    /**
     * Any exception thrown while sending the request or awaiting its reply is returned as
     * TelnetroResult.Error instead of being thrown. The getOrThrow branch only runs on success.
     */
    override suspend fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions
    ): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.FocusOnReadingPosition(options),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    override fun goTo(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithHandlers(
            this,
            { goTo(navigationItem) },
            onSuccess,
            onError
        )
    }

    /**
     * Unlike the other suspend methods, the work here is handed to viewChannel.scrollBy. The same
     * wrapping turns any exception it throws into TelnetroResult.Error.
     */
    override suspend fun scrollBy(
        length: Length,
        options: ReaderViewScrollByOptions,
    ): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.scrollBy(length, options)
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    /**
     * Sends default ReaderViewGotoOptions. The overload taking options, further down, sends the
     * caller's options instead.
     */
    override suspend fun goTo(locator: Locator): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.GoTo(
                    WebClientLocation.Locator(locator),
                    ReaderViewGotoOptions()
                ),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    override suspend fun goToStart(): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.GoToStart(),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    /**
     * next and previous differ only in the request they send. Neither checks canPerformNext or
     * canPerformPrevious here before sending.
     */
    override suspend fun next(): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.Next(),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    override suspend fun previous(): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.Previous(),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    /**
     * An item of any other implementation throws InvalidReaderPublicationNavigationItem inside
     * runCatching, so the caller gets TelnetroResult.Error instead of an exception. The engine
     * receives the publication id and the item id, not the item object.
     */
    override suspend fun goTo(item: ReaderPublicationNavigationItem): TelnetroResult<Unit> {
        val result = runCatching {
            val navigationItem = item as? ReaderPublicationNavigationItemImpl
                ?: throw InvalidReaderPublicationNavigationItem()
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.GoTo(
                    WebClientLocation.NavigationItem(
                        navigationItem.readerPublicationId,
                        navigationItem.navigationItemId
                    ),
                    ReaderViewGotoOptions()
                ),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    /**
     * This is the callback form of goTo with explicit options; it launches the suspend overload
     * with those same options.
     */
    override fun goTo(
        locator: Locator,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithHandlers(
            this,
            { goTo(locator, options) },
            onSuccess,
            onError
        )
    }

    override fun goTo(
        navigationItem: ReaderPublicationNavigationItem,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithHandlers(
            this,
            { goTo(navigationItem, options) },
            onSuccess,
            onError
        )
    }

    /**
     * Passes the caller's options through unchanged, with the locator wrapped as a web client
     * location.
     */
    override suspend fun goTo(
        locator: Locator,
        options: ReaderViewGotoOptions
    ): TelnetroResult<Unit> {
        val result = runCatching {
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.GoTo(
                    WebClientLocation.Locator(locator),
                    options
                ),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }

    /**
     * Works like the navigation item goTo above, but sends the caller's options instead of the
     * defaults.
     */
    override suspend fun goTo(
        item: ReaderPublicationNavigationItem,
        options: ReaderViewGotoOptions
    ): TelnetroResult<Unit> {
        val result = runCatching {
            val navigationItem = item as? ReaderPublicationNavigationItemImpl
                ?: throw InvalidReaderPublicationNavigationItem()
            viewChannel.bridge().outgoing.send(
                ViewOutgoingRequest.GoTo(
                    WebClientLocation.NavigationItem(
                        navigationItem.readerPublicationId,
                        navigationItem.navigationItemId
                    ),
                    options
                ),
                viewChannel.channelId
            ).await()
            TelnetroResult.Success(Unit)
        }
        val error = result.exceptionOrNull()
        return if (error != null) TelnetroResult.Error(error.toTelnetroException()) else result.getOrThrow()
    }
}
