package com.telnetro.readingsystem.base

import app.document.Length
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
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

/**
 * ReaderView class is used to manage and display content from `ReaderDocument` objects.
 *
 * #### Add content to display
 * By setting {@link ReaderView#readerDocuments} to a list of `ReaderDocument` objects the content of the documents
 * will be displayed by the ReaderView.
 *
 * #### Renderers
 * Only one renderer is active at a time and this active renderer can be explicitly set by setting the {@link ReaderView#activeRenderer} property.
 * A media query rule can be passed to {@link ReaderView#addRenderer(Renderer, String)} to bind the renderer to that rule.
 *
 * #### Moving through the content
 * Use {@link ReaderView.goTo(ReaderPublicationNavigationItem, ReaderViewGotoOptions)} to move the content to a ReaderPublication navigation item,
 * use {@link ReaderView#goTo(SimpleLocatorData, ReaderViewGotoOptions)} to move to a location inside any of the ReaderDocument objects added
 * to the ReaderView, use {@link ReaderView#goToStart()} to move to the start of the content, and
 * use {@link ReaderView#scrollBy} to scroll the content relatively from the current position. {@link ReaderView#next()} and
 * {@link ReaderView#previous()} move the content to the next or previous page.
 *
 * #### Sizing
 * Use {@link ReaderView#setMargins(int, int, int, int)} to add margins around the content.
 *
 * #### User interaction
 * The gestures the user is allowed to use to interact with the content can be set with the
 * {@link ReaderView#allowedGestureTypes} property.
 *
 * #### Controlling media overlay synchronization
 * Use {@link ReaderView#setSyncMediaPlayer(SyncMediaPlayer, SyncMediaReaderViewSynchronizationMethod)} to synchronize the reader view content with a `SyncMediaPlayer`.
 *
 * #### Transforms
 * Transforms are managed through {@link transformManager}.
 *
 * #### Receiving ReaderView events
 * Subscribe to events and receive event notifications with the various listeners methods like
 * {@link ReaderView#addOnRenderingStateChangedListener(OnRenderingStateChangedListener)}.
 */

public interface ReaderView {
    /**
     * If `true` content selection is allowed.
     */
    public var contentSelectionEnabled: Boolean

    public fun clearContentSelection()

    /**
     * The class documentation routes all transform handling through this manager.
     */
    public fun getTransformManager(): ReaderViewTransformManager

    /**
     * A null mediaQueryRule adds the renderer without binding it to any media query rule.
     */
    public fun addRenderer(renderer: Renderer, mediaQueryRule: String? = null)

    public fun removeRenderer(renderer: Renderer)

    /**
     * Read-only list. It changes only through addRenderer and removeRenderer.
     */
    public fun getRenderers(): List<Renderer>

    /**
     * Settable and nullable. The class documentation allows only one active renderer at a time.
     */
    public fun getActiveRenderer(): Renderer?

    public fun setActiveRenderer(value: Renderer?)

    /**
     * The list of ReaderDocument items added to the ReaderView.
     */
    public fun getReaderDocuments(): List<ReaderDocument>

    public fun setReaderDocuments(value: List<ReaderDocument>)

    /**
     * The options used by the ReaderView.
     */
    public var options: ReaderViewOptions

    /**
     * The gesture types the user is allowed to use.
     */
    public fun getAllowedGestureTypes(): List<ReaderViewGestureType>?

    public fun setAllowedGestureTypes(value: List<ReaderViewGestureType>)

    public fun getActiveGestureType(): ReaderViewGestureType?

    public fun getAtEnd(): Boolean

    /**
     * Read-only. Paired with atEnd.
     */
    public fun getAtStart(): Boolean

    /**
     * Never null in this signature, unlike readingAreaRange.
     */
    public fun getReadingPosition(): SimpleLocatorData?

    /**
     * The range of content currently visible in the `ReaderView`.
     */
    public fun getVisibleRange(): SimpleLocatorData?

    /**
     * Read-only list.
     */
    public fun getVisiblePages(): List<VisiblePage>

    /**
     * Nullable, unlike visibleRange. It carries the same experimental marker as the add and remove
     * reading area listener methods, so all three go together.
     */
    @ExperimentalReadingAreaApi
    public fun getReadingAreaRange(): SimpleLocatorData?

    public fun getScrollState(): ReaderViewScrollStateData?

    /**
     * Represents the current page progression direction.
     */
    public fun getPageProgressionDirection(): ReaderViewPageProgressionDirection?

    /**
     * The current page progression timeline.
     */
    public fun getPageProgressionTimeline(): PageProgressionTimeline?

    /**
     * Read-only. Paired with visibleContentRendering.
     */
    public fun getOffScreenContentRendering(): Boolean

    public fun getVisibleContentRendering(): Boolean

    /**
     * Nullable.
     */
    public fun getActiveNavigationAction(): NavigationAction?

    public fun getCanPerformNext(): Boolean

    /**
     * Read-only. Paired with canPerformNext and canPerformGoTo.
     */
    public fun getCanPerformPrevious(): Boolean

    public fun getCanPerformGoTo(): Boolean

    public fun addCustomCss(css: String)

    /**
     * Read-only here. It is assigned only through setSyncMediaPlayer, which takes a non-null
     * player.
     */
    public fun getSyncMediaPlayer(): SyncMediaPlayer?

    public fun createAnnotationLayer(): ReaderViewAnnotationLayer

    /**
     * Read-only. Layers are added with createAnnotationLayer and removed with
     * destroyAnnotationLayer.
     */
    public fun getAnnotationLayers(): List<ReaderViewAnnotationLayer>

    public fun getResponsiveRendererSelectionEnabled(): Boolean


    public fun setResponsiveRendererSelectionEnabled(value: Boolean)

    public fun destroyAnnotationLayer(readerViewAnnotationLayer: ReaderViewAnnotationLayer)

    /**
     * If `true` scripted event handlers in content documents are enabled.
     */
    public var scriptedContentDocumentEventHandlersEnabled: Boolean

    /**
     * Defines if content should be refreshed on resize.
     */
    public var refreshOnResizeEnabled: Boolean

    /**
     * Callback form of the suspend overload below. Both callbacks default to empty lambdas, so a
     * caller that passes no onError never sees a failure. The suspend form returns it in a
     * TelnetroResult instead.
     */
    public fun focusOnReadingPosition(
        options: FocusOnReadingPositionOptions,
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    /**
     * Suspend form of focusOnReadingPosition. Errors come back in the TelnetroResult instead of
     * through a callback.
     */
    public suspend fun focusOnReadingPosition(options: FocusOnReadingPositionOptions): TelnetroResult<Unit>

    /**
     * Each goTo, goToStart, scrollBy, next and previous comes as a pair: a callback form and a
     * suspend form returning TelnetroResult<Unit>. Changes to one form's parameters should be
     * mirrored in the other.
     */
    public fun goTo(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun goTo(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Unit>

    public fun goTo(
        navigationItem: ReaderPublicationNavigationItem,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun goTo(
        navigationItem: ReaderPublicationNavigationItem,
        options: ReaderViewGotoOptions,
    ): TelnetroResult<Unit>

    public fun goTo(
        locator: SimpleLocatorData,
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun goTo(locator: SimpleLocatorData): TelnetroResult<Unit>

    public fun goTo(
        locator: SimpleLocatorData,
        options: ReaderViewGotoOptions,
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun goTo(locator: SimpleLocatorData, options: ReaderViewGotoOptions): TelnetroResult<Unit>

    public fun goToStart(
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun goToStart(): TelnetroResult<Unit>

    /**
     * A new default ReaderViewScrollByOptions is built on each call that omits options, so calls
     * never share one options instance.
     */
    public fun scrollBy(
        length: Length,
        options : ReaderViewScrollByOptions = ReaderViewScrollByOptions(),
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun scrollBy(
        length: Length,
        options : ReaderViewScrollByOptions = ReaderViewScrollByOptions(),
    ): TelnetroResult<Unit>

    public fun next(
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun next(): TelnetroResult<Unit>

    public fun previous(
        onSuccess: () -> Unit = {},
        onError: (error: TelnetroException) -> Unit = {},
    )

    public suspend fun previous(): TelnetroResult<Unit>

    /**
     * Each add method has a matching remove method taking the same listener type. Removal takes
     * the listener instance to unregister.
     */
    public fun addOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)

    public fun removeOnActiveRendererChangedListener(listener: OnActiveRendererChangedListener)

    public fun addOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)

    public fun removeOnActiveTransformChangedListener(listener: OnActiveTransformChangedListener)

    public fun addOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)

    public fun removeOnRenderingStateChangedListener(listener: OnRenderingStateChangedListener)

    public fun addOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)

    public fun removeOnVisibleContentChangedListener(listener: OnVisibleContentChangedListener)

    public fun addOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)

    public fun removeOnActiveGestureTypeChangedListener(listener: OnActiveGestureTypeChangedListener)

    public fun addOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)

    public fun removeOnReadingPositionChangedListener(listener: OnReadingPositionChangedListener)

    @ExperimentalReadingAreaApi
    public fun addOnReadingAreaRangeChangedListener(listener: OnReadingAreaRangeChangedListener)

    @ExperimentalReadingAreaApi
    public fun removeOnReadingAreaRangeChangedListener(listener: OnReadingAreaRangeChangedListener)

    public fun addOnKeyboardEventListener(listener: OnKeyboardEventListener)

    public fun removeOnKeyboardEventListener(listener: OnKeyboardEventListener)

    public fun addOnMouseEventListener(listener: OnMouseEventListener)

    public fun removeOnMouseEventListener(listener: OnMouseEventListener)

    public fun addOnPointerEventListener(listener: OnPointerEventListener)

    public fun removeOnPointerEventListener(listener: OnPointerEventListener)

    public fun addOnMediaElementEventListener(listener: OnMediaElementEventListener)

    public fun removeOnMediaElementEventListener(listener: OnMediaElementEventListener)

    public fun addOnClipboardEventListener(listener: OnClipboardEventListener)

    public fun removeOnClipboardEventListener(listener: OnClipboardEventListener)

    public fun addOnSelectionChangedListener(listener: OnSelectionChangedListener)

    public fun removeOnSelectionChangedListener(listener: OnSelectionChangedListener)

    public fun addOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)

    public fun removeOnNavigationStateChangedListener(listener: OnNavigationStateChangedListener)

    public fun addOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)

    public fun removeOnNavigationIntentEventListener(listener: OnNavigationIntentEventListener)

    public fun addOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)

    public fun removeOnCanPerformNavigationChangedListener(listener: OnCanPerformNavigationChangedListener)

    public fun addOnRendererScrollEventListener(listener: OnRendererScrollEventListener)

    public fun removeOnRendererScrollEventListener(listener: OnRendererScrollEventListener)

    public fun addOnRendererScrollHeightChangedEventListener(listener: OnRendererScrollHeightChangedEventListener)

    public fun removeOnRendererScrollHeightChangedEventListener(listener: OnRendererScrollHeightChangedEventListener)

    public fun addOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)

    public fun removeOnPageProgressionTimelineEventListener(listener: OnPageProgressionTimelineEventListener)

    public fun addOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)

    public fun removeOnSwipeNavigationGestureProgressChangedListener(listener: OnSwipeNavigationGestureProgressChangedListener)

    /**
     * Each setContentOn method takes HTML for one state of the view. Only the load error variant
     * also takes text for a retry button.
     */
    public fun setContentOnLoading(html: String?)

    public fun setContentOnLoadError(html: String?, retryButtonText: String?)

    public fun setContentOnLicenseGracePeriodExpired(html: String?)

    public fun setContentOnActiveRendererMissing(html: String?)

    public fun setContentOnEmptyPage(html: String?)

    /**
     * force defaults to false, so refresh() is the same as refresh(false).
     */
    public fun refresh(force: Boolean = false)

    /**
     * Every side defaults to 0, so any side left out is passed as 0 rather than kept. For example,
     * setMargins(left = 16) yields margins of 16, 0, 0, 0.
     */
    @data.types.c_2
    public fun setMargins(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0,
    )

    /**
     * Set sync media player.
     *
     * @param syncMediaPlayer SyncMediaPlayer instance
     * @param initialSyncMethod The initial synchronization method. Defaults to SYNC_MEDIA_SEEK.
     */
    public fun setSyncMediaPlayer(
        syncMediaPlayer: SyncMediaPlayer?,
        initialSyncMethod: SyncMediaReaderViewSynchronizationMethod = SyncMediaReaderViewSynchronizationMethod.SYNC_MEDIA_SEEK
    )
}
