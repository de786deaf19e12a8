/*
 * Wraps an audio EPUB's metadata, timeline and navigation data as an EpubAudioPublication. The
 * navigation tree is copied into local NavigationCollection and NavigationItem objects once, at
 * construction. Both fetch methods then hand back that same PublicationNavigation. The callback
 * form runs the suspend form through launchForResult.
 */
package app.audio.publication

import app.audio.ContentSource
import app.coroutines.launchForResult
import app.navigation.NavigationData
import app.ui3.toTocEntry
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.EpubPublicationMetadata
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.formatadapter.epub.EpubAudioPublication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class AudioEpubPublication(
    override val hashSignature: String,
    override val metadata: EpubPublicationMetadata,
    override val timeline: ContentSource,
    navigationData: NavigationData,
) : EpubAudioPublication {
    private val navigation: PublicationNavigation

    init {
        // Copies three nested levels below each collection into NavigationItem objects, and the
        // fourth level becomes entries through toTocEntry. Every node receives the publication's
        // hashSignature. The ArrayList casts hold because Kotlin's map builds its result in an
        // ArrayList.
        val collections = navigationData.collections.map { collection ->
            val items = collection.children.map { root ->
                val children = root.children.map { child ->
                    val children = child.children.map { grandchild ->
                        val grandchildren = grandchild.children.map { navigationItem ->
                            navigationItem.toTocEntry(hashSignature)
                        } as ArrayList
                        NavigationItem(
                            grandchildren,
                            grandchild.href,
                            grandchild.id,
                            grandchild.textContent,
                            grandchild.locator,
                            grandchild.isTargetingReaderDocumentInSpine,
                            grandchild.parentId,
                            hashSignature)
                    } as ArrayList
                    NavigationItem(
                        children,
                        child.href,
                        child.id,
                        child.textContent,
                        child.locator,
                        child.isTargetingReaderDocumentInSpine,
                        child.parentId,
                        hashSignature)
                } as ArrayList
                NavigationItem(children,
                    root.href,
                    root.id,
                    root.textContent,
                    root.locator,
                    root.isTargetingReaderDocumentInSpine,
                    root.parentId,
                    hashSignature)
            } as ArrayList
            NavigationCollection(items, collection.index, collection.title, collection.type, hashSignature)
        } as ArrayList

        navigation = PublicationNavigation(hashSignature, collections)
    }

    override fun fetchPublicationNavigation(
        onSuccess: (ReaderPublicationNavigation) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // Each call creates a fresh scope on Dispatchers.Main and passes the suspend overload to
        // launchForResult as the work, along with both callbacks.
        launchForResult(CoroutineScope(Dispatchers.Main), ::fetchPublicationNavigation, onSuccess, onError)
    }

    override suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigation> {
        // Never fails, since the navigation was fully built in init; every call wraps the same
        // instance in Success.
        return TelnetroResult.Success(navigation)
    }
}
