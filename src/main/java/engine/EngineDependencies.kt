/*
 * Each EngineDependencies creates its own instance of each of eleven bridge channels and gathers
 * those same instances into engines. Code can reach one bridge through its typed field or go over
 * all of them through the list. id is only stored; nothing in this class reads it.
 */
package engine

import app.bridge2.AnnotationLayerChannel
import app.bridge2.BaseBridge
import app.bridge2.ContentBridge
import app.bridge2.ContentPositionTimelineChannel
import app.bridge2.DocumentSearch
import app.bridge2.EngineLoaders
import app.bridge2.NativeAudioPlayerChannel
import app.bridge2.RandomAccessDataSourceBridge
import app.bridge2.ReaderPublicationChannel
import app.bridge2.SyncMediaTimelineBridge
import app.bridge2.TtsChannel
import app.bridge2.ViewChannel

/**
 * The bridges of one reading system engine, one per native bridge channel. The engine client binds
 * every one of them to itself when it is created.
 */
class EngineDependencies(val id: Int) {
    /**
     * Property initializers run in declaration order, so every bridge field must stay declared
     * above engines, whose initializer reads them.
     */
    val viewChannel: ViewChannel = ViewChannel()
    val randomAccessBridge: RandomAccessDataSourceBridge = RandomAccessDataSourceBridge()
    val contentBridge: ContentBridge = ContentBridge()
    val publicationChannel: ReaderPublicationChannel = ReaderPublicationChannel()
    val syncMediaTimelineBridge: SyncMediaTimelineBridge = SyncMediaTimelineBridge()
    val ttsChannel: TtsChannel = TtsChannel()
    val documentSearch: DocumentSearch = DocumentSearch()
    val nativeAudioPlayerChannel: NativeAudioPlayerChannel = NativeAudioPlayerChannel()
    val engineLoaders: EngineLoaders = EngineLoaders()
    val annotationLayerChannel: AnnotationLayerChannel = AnnotationLayerChannel()
    /**
     * engines is written out by hand, not built from the fields, so a new bridge needs both a
     * field here and an entry in the list below.
     */
    val contentPositionTimelineChannel: ContentPositionTimelineChannel = ContentPositionTimelineChannel()

    /**
     * Every bridge above.
     */
    val engines: List<BaseBridge> = listOf(
        viewChannel,
        randomAccessBridge,
        contentBridge,
        publicationChannel,
        syncMediaTimelineBridge,
        ttsChannel,
        documentSearch,
        nativeAudioPlayerChannel,
        engineLoaders,
        annotationLayerChannel,
        contentPositionTimelineChannel,
    )
}
