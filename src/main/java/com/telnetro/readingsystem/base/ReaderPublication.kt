package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import app.locator.SimpleLocatorData

/**
 * ReaderPublication represents a publication made up of a spine of [ReaderDocument]s.
 */
interface ReaderPublication {
    /**
     * Returns the source publication from which this ReaderPublication was created.
     */
    val sourcePublication: Publication

    /**
     * Returns a list containing the [SyncMediaFormat]s that this ReaderPublication can be considered to be part of
     */
    val availableSyncMediaFormats: List<SyncMediaFormat>

    /**
     * Returns the spine, containing all the [ReaderDocument]s of this ReaderPublication
     *
     * @return The spine as a list of [ReaderDocument]s.
     */
    val spine: List<ReaderDocument>

    /**
     * Returns the default locator URL for the publication.
     *
     * @return The default locator URL.
     */
    val defaultLocatorUrl: String?

    /**
     * Returns a list with the content position timeline units available in the ReaderPublication.
     */
    val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>

    /**
     * Fetches the [ContentLocation] that corresponds to a [ReaderPublicationNavigationItem].
     *
     * @param navigationItem The [ReaderPublicationNavigationItem] for which the corresponding [ContentLocation] should be derived.
     */
    suspend fun fetchContentLocation(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<ContentLocation>

    /**
     * Fetches the [ContentLocation] that corresponds to a [ReaderPublicationNavigationItem].
     *
     * @param navigationItem The [ReaderPublicationNavigationItem] for which the corresponding [ContentLocation] should be derived.
     * @param onSuccess Callback fired when the operation was successful.
     * @param onError Callback fired when the operation encountered an error.
     */
    fun fetchContentLocation(navigationItem: ReaderPublicationNavigationItem, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches the navigation structure of the publication. The outcome is a TelnetroResult, as
     * with the other suspend members.
     */
    suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigation>

    /**
     * Callback overload of the suspend fetchPublicationNavigation, callable without a coroutine.
     * It returns Unit, so the navigation arrives only through onSuccess. A failure is reported to
     * onError as a TelnetroException.
     */
    fun fetchPublicationNavigation(onSuccess: (ReaderPublicationNavigation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Fetches resource data contained in the ReaderPublication, located at [resourceUrl].
     *
     * @param resourceUrl The path inside the ReaderPublication to the resource to fetch.
     */
    suspend fun fetchResourceData(resourceUrl: String): TelnetroResult<ByteArray>

    /**
     * Fetches resource data contained in the ReaderPublication, located at [resourceUrl].
     *
     * @param resourceUrl The path inside the ReaderPublication to the resource to fetch.
     * @param onSuccess Callback fired when the operation was successful.
     * @param onError Callback fired when the operation encountered an error.
     */
    fun fetchResourceData(resourceUrl: String, onSuccess: (ByteArray) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Creates a [SyncMediaTimeline] to use when playing back audio generated through a tts-service.
     *
     * @param readerDocuments The list of [ReaderDocument]s which should be included in the sync media timeline.
     * @param config The [TtsSyncMediaTimelineConfiguration] used to configure the [SyncMediaTimeline].
     * @param progressCallback Callback fired with progress updates.
     */
    suspend fun createTtsSyncMediaTimeline(readerDocuments: List<ReaderDocument>, config: TtsSyncMediaTimelineConfiguration, progressCallback: (Double) -> Unit = {}): TelnetroResult<SyncMediaTimeline>

    /**
     * Creates a [SyncMediaTimeline] to use when playing back audio generated through a tts-service.
     *
     * @param readerDocuments The list of [ReaderDocument]s which should be included in the sync media timeline.
     * @param config The [TtsSyncMediaTimelineConfiguration] used to configure the [SyncMediaTimeline].
     * @param onSuccess Callback fired when the operation was successful.
     * @param onError Callback fired when the operation encountered an error.
     * @param progressCallback Callback fired with progress updates.
     */
    fun createTtsSyncMediaTimeline(readerDocuments: List<ReaderDocument>, config: TtsSyncMediaTimelineConfiguration, onSuccess: (SyncMediaTimeline) -> Unit, onError: (TelnetroException) -> Unit, progressCallback: (Double) -> Unit = {})

    /**
     * Generates and returns a [ContentLocation] that corresponds to a [SimpleLocatorData].
     *
     * @return The [ContentLocation] corresponding to the [SimpleLocatorData].
     */
    fun getContentLocation(locator: SimpleLocatorData): ContentLocation
}
