package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import com.telnetro.readingsystem.formatadapter.epub.EpubReaderPublicationOptions
import com.telnetro.readingsystem.listener.OnPublicationStorageChangedListener

/**
 * EPUB view of a reader publication. Most operations come in pairs: a suspend form that returns a
 * TelnetroResult, and a callback form that takes onSuccess and onError. Both forms of a pair take
 * the same inputs and defaults.
 */
public interface EpubReaderPublication : ReaderPublication {
    /**
     * Get the web resource provider used by this publication.
     *
     * @return The web resource provider.
     */
    public val resourceProvider: ResourceProvider?

    /**
     * Get the options applied to this reader publication.
     *
     * @return The reader publication options.
     */
    public var options: EpubReaderPublicationOptions


    /**
     * Listeners added here stay registered until they are passed to
     * removeOnPublicationStorageChangedListener. Pair each add with a remove when the listener's
     * owner goes away.
     */
    public fun addOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener)

    /**
     * Stops the given listener from receiving publication storage change notifications.
     */
    public fun removeOnPublicationStorageChangedListener(listener: OnPublicationStorageChangedListener)

    /**
     * Suspend form of the href lookup. Failure comes back inside the returned TelnetroResult
     * instead of through callbacks. If baseUrl is omitted, it is null.
     */
    public suspend fun fetchContentLocationFromHref(
        href: String,
        baseUrl: String? = null,
    ): TelnetroResult<ContentLocation?>

    /**
     * baseUrl has a default but comes before the two required lambdas. To leave it out, name the
     * later arguments, for example fetchContentLocationFromHref(href, onSuccess = { }) { }.
     * Passing two lambdas by position would bind the first one to baseUrl and fail to compile.
     * createContentPositionTimeline has the same rule for options.
     */
    public fun fetchContentLocationFromHref(
        href: String,
        baseUrl: String? = null,
        onSuccess: (ContentLocation?) -> Unit,
        onError: (TelnetroException) -> Unit,
    )


    /**
     * The storage object itself. Changes to it are reported through
     * OnPublicationStorageChangedListener instances added above.
     */
    public val readerPublicationStorage: ReaderPublicationStorage

    /**
     * The result is typed as EpubPublicationMetadata, so EPUB-specific fields can be read without
     * a cast.
     */
    public fun getSourcePublicationMetadata(): EpubPublicationMetadata

    /**
     * Create MediaOverlay sync media timeline from the provided reader documents.
     * @param readerDocuments The reader documents used to build sync media timeline from
     * @param onSuccess: Called with the created SyncMediaTimeline
     * @param onError: If timeline creation fails for some reason, this callback will be called
     * @param progressCallback: Reports sync media timeline creation progress
     */
    public fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {}
    )

    /**
     * Create MediaOverlay sync media timeline from the provided reader documents.
     * @param readerDocuments The reader documents used to build sync media timeline from
     * @param progressCallback: Reports sync media timeline creation progress
     */
    public suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        progressCallback: ((Double) -> Unit)? = null
    ): TelnetroResult<SyncMediaTimeline>

    /**
     * Create MediaOverlay sync media timeline from the provided reader documents.
     * @param readerDocuments The reader documents used to build sync media timeline from
     * @param config The configuration used when building the sync media timeline
     * @param onSuccess: Called with the created SyncMediaTimeline
     * @param onError: If timeline creation fails for some reason, this callback will be called
     * @param progressCallback: Reports sync media timeline creation progress
     */
    public fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: MediaOverlaySyncMediaTimelineConfiguration,
        onSuccess: (SyncMediaTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {}
    )

    /**
     * Create MediaOverlay sync media timeline from the provided reader documents.
     * @param readerDocuments The reader documents used to build sync media timeline from
     * @param config The configuration used when building the sync media timeline
     * @param progressCallback: Reports sync media timeline creation progress
     */
    public suspend fun createMediaOverlaySyncMediaTimeline(
        readerDocuments: List<ReaderDocument>,
        config: MediaOverlaySyncMediaTimelineConfiguration,
        progressCallback: ((Double) -> Unit)? = null
    ): TelnetroResult<SyncMediaTimeline>

    /**
     * Destroys a sync media timeline that was created earlier using this reader publication instance
     * @param timeline Previously created SyncMediaTimeline
     */
    public fun destroySyncMediaTimeline(timeline: SyncMediaTimeline)

    /**
     * Get the cover image url associated with the publication.
     */
    public val coverImageUrl: String?

    /**
     * Create the content position timeline of the provided documents.
     *
     * See the [ContentPositionTimeline] for more information.
     * @param readerDocuments The reader documents used to build content timeline from
     * @param options The options used when building the timeline
     * @param progressCallback Can be used for tracking ongoing creation status.
     * @param onSuccess: Once the timeline creation is completed, this callback is called with the created ContentPositionTimeline
     * @param onError If timeline creation fails, this callback is called with the error.
     */
    public fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions = EpubContentPositionTimelineOptions.Characters(),
        onSuccess: (ContentPositionTimeline) -> Unit,
        onError: (TelnetroException) -> Unit,
        progressCallback: (Double) -> Unit = {},
    )

    /**
     * Create the content position timeline of the provided documents.
     *
     * See the [ContentPositionTimeline] for more information.
     * @param readerDocuments The reader documents used to build content timeline from
     * @param options The options used when building the timeline
     * @param progressCallback Can be used for tracking ongoing creation status.
     */
    public suspend fun createContentPositionTimeline(
        readerDocuments: List<ReaderDocument>,
        options: EpubContentPositionTimelineOptions = EpubContentPositionTimelineOptions.Characters(),
        progressCallback: ((Double) -> Unit)? = null
    ): TelnetroResult<ContentPositionTimeline>
}
