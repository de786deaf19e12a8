package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.audio.TelnetroAudioPlayer
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.search.ReaderDocumentSearch

/**
 * ReadingSystemEngine represents an instance of the Telnetro Reading System and provides
 * capabilities for loading EPUBs.
 *
 * It contains capabilities to load EPUBs into memory as a ReaderPublication.
 *
 * You load an EPUB using `engine.loadEpub` (see specific methods
 * for more information).
 *
 * When the EPUB has been loaded, the engine prepares a publication, which can then be used in the
 * reader view.
 *
 * The engine supports loading multiple publications at the same time into memory.
 *
 * Please make sure to call [unloadPublication] when the publications are no longer needed, this ensures that
 * any memory associated with the publication is freed.
 *
 * The returned values of await methods are [TelnetroResult] objects which have the same state as their callback methods.
 * You **must** only use one (callback or await) methods for a single action,
 * combining these methods for a single action leads to undefined behavior.
 */
public interface ReadingSystemEngine {
    /**
     * Returns the reader view of the reading system.
     */
    public val readerView: ReaderView

    /**
     * A read-only collection of the publications loaded into memory.
     */
    public val readerPublications: List<ReaderPublication>

    /**
     * The document search instance associated with this reading system engine.
     */
    public val readerDocumentSearch: ReaderDocumentSearch

    /** A range over the element that [cfi] names; null where the engine holds no such element. */
    public fun createRange(cfi: String): ReaderRange?

    /**
     * A read-only collection containing all the sync media players which are open for this reading system engine.
     */
    public val syncMediaPlayers: List<SyncMediaPlayer>

    /**
     * Creates a sync media player for synchronized text and audio.
     * The media player is used for controlling playback and to query the state of the audiobook.
     *
     * [SyncMediaTimeline] is used to describe the publication's synchronization and audio.
     *
     * When the sync media player should be destroyed, call [destroySyncMediaPlayer].
     *
     * @param timeline [SyncMediaTimeline] Used to describe which part of the publication to play.
     * @param options [SyncMediaPlayerInitOptions] Used to define the synchronized media playback options.
     */
    public fun createSyncMediaPlayer(
        timeline: SyncMediaTimeline,
        options: SyncMediaPlayerInitOptions = SyncMediaPlayerInitOptions(),
    ): TelnetroResult<SyncMediaPlayer>

    /**
     * Creates a sync media player that plays the audio provided by [telnetroAudioPlayer].
     *
     * When the player should be destroyed, call [destroySyncMediaPlayer].
     *
     * @param telnetroAudioPlayer [TelnetroAudioPlayer]
     */
    public suspend fun createSyncMediaPlayer(telnetroAudioPlayer: TelnetroAudioPlayer): TelnetroResult<SyncMediaPlayer>

    /**
     * Releases a player obtained from either createSyncMediaPlayer overload. Their docs name this
     * as the call to make once the player should be destroyed. It takes no callbacks and returns
     * nothing, so there is no result to await and no error to handle.
     */
    public fun destroySyncMediaPlayer(player: SyncMediaPlayer)

    /**
     * Unloads the publication from the engine and releases allocated resources belonging to it.
     *
     * @param readerPublication [ReaderPublication]
     */
    public fun unloadPublication(readerPublication: ReaderPublication)

    /**
     * Loads an EPUB publication package from a random access data source.
     *
     * @param config [EpubRandomAccessDataSourceLoadConfig]
     * @returns [TelnetroResult] of [EpubReaderPublication]
     */
    public suspend fun loadEpub(config: EpubRandomAccessDataSourceLoadConfig): TelnetroResult<EpubReaderPublication>

    /**
     * Loads an EPUB publication package from a random access data source.
     *
     * @param config [EpubRandomAccessDataSourceLoadConfig]
     */
    public fun loadEpub(
        config: EpubRandomAccessDataSourceLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * Loads an EPUB publication package from a resource provider instance.
     *
     * @param config [EpubResourceProviderLoadConfig]
     * @returns [TelnetroResult] of [EpubReaderPublication]
     */
    public suspend fun loadEpub(config: EpubResourceProviderLoadConfig): TelnetroResult<EpubReaderPublication>

    /**
     * Loads an EPUB publication package from a resource provider instance.
     *
     * @param config [EpubResourceProviderLoadConfig]
     */
    public fun loadEpub(
        config: EpubResourceProviderLoadConfig,
        onSuccess: (EpubReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    )

    /**
     * Loads a PDF publication package from a random access data source.
     *
     * @param config [PdfRandomAccessDataSourceLoadConfig]
     * @returns [TelnetroResult] of [PdfReaderPublication]
     */
    public suspend fun loadPdf(config: PdfRandomAccessDataSourceLoadConfig): TelnetroResult<PdfReaderPublication>

    /**
     * Loads a PDF publication package from a random access data source.
     *
     * @param config [PdfRandomAccessDataSourceLoadConfig]
     */
    public fun loadPdf(
        config: PdfRandomAccessDataSourceLoadConfig,
        onSuccess: (PdfReaderPublication) -> Unit,
        onError: (TelnetroException) -> Unit,
    )
}
