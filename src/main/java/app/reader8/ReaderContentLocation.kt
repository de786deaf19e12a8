/*
 * Wraps one locator and answers position questions about it (containment, intersection, ordering,
 * equality, range building, collapsing, documents and navigation references) by sending each
 * request with the publication id to a ReaderPublicationChannel. Every operation comes in two
 * forms. The suspend form returns a TelnetroResult and turns any Throwable into an Error through
 * toTelnetroException. The callback form hands that suspend call, plus onSuccess and onError, to
 * launchWithCallbacks, using this object as the scope. Operations that yield a new locator wrap it
 * in a fresh ReaderContentLocation that shares the same channel and publication. Spine indexes and
 * navigation ids from the channel are resolved locally against publication.
 */
package app.reader8

import app.bridge2.ReaderPublicationChannel
import util.launchWithCallbacks
import app.locator.SimpleLocatorData
import app.navigation.ContentLocationItem
import app.ui.ContentResolver2
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ContentBlockTargetFetchMode
import com.telnetro.readingsystem.base.ContentLocation
import com.telnetro.readingsystem.base.ContentLocationContentResolver
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemReference
import com.telnetro.readingsystem.base.WebClientFetchNavigationItemReferencesResultData
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemReferenceData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The locator is the position or range this object stands for, while channel and publication are
 * handed unchanged to every location derived from it, so a chain of collapse and range calls
 * always talks to the same publication.
 */
class ReaderContentLocation(
    override val locator: SimpleLocatorData, internal val channel: ReaderPublicationChannel, internal val publication: AbstractReaderPublication
) : ContentLocation, CoroutineScope {
    /**
     * Built once at construction from the same publication id, locator and channel, so it always
     * describes this exact locator and is not rebuilt for derived locations.
     */
    override val contentResolver: ContentLocationContentResolver = ContentResolver2(publication.publicationId, locator, channel)
    /**
     * The context is read afresh on each access and holds only the main dispatcher with no Job, so
     * there is no parent job on this object through which work started in this scope could be
     * cancelled as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
    /**
     * Each callback overload like this one has a lambda that calls the suspend overload of the
     * same name; with no callback arguments inside the lambda, overload resolution picks the
     * suspend version rather than recursing into this one.
     */
    override fun collapseToEnd(
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { collapseToEnd() }, onSuccess, onError)

    override fun collapseToStart(
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { collapseToStart() }, onSuccess, onError)

    override fun contains(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { contains(otherLocation) }, onSuccess, onError)

    override fun contains(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { contains(otherLocation) }, onSuccess, onError)

    override fun createRangeTo(
        endLocation: SimpleLocatorData,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { createRangeTo(endLocation) }, onSuccess, onError)

    override fun createRangeTo(
        endLocation: ReaderPublicationNavigationItem,
        onSuccess: (ContentLocation) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { createRangeTo(endLocation) }, onSuccess, onError)

    override fun equalsLocator(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { equalsLocator(otherLocation) }, onSuccess, onError)

    override fun equalsLocator(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { equalsLocator(otherLocation) }, onSuccess, onError)

    /**
     * Each target from the channel is resolved in order, so a single unresolvable target makes the
     * whole call an Error with no partial list. For example, if the second of three targets names
     * an unknown block id, the first result is discarded too.
     */
    override suspend fun fetchContentBlockTargets(mode: ContentBlockTargetFetchMode): TelnetroResult<List<ContentBlockTargetImpl>> {
        return try {
            TelnetroResult.Success(
                channel.fetchContentBlockTargets(publication.publicationId, WebClientLocation.Locator(locator), mode).map { target ->
                    val document = publication.spine[target.readerDocumentIndexInSpine]
                    // The tree is fetched once per target, not once per document, so two targets
                    // in the same document trigger two tree fetches; a failed fetch is rethrown
                    // with its exception kept as the cause.
                    val tree = when (val result = document.fetchContentBlockTree()) {
                        is TelnetroResult.Success -> result.data
                        is TelnetroResult.Error -> throw TelnetroException("Unable to fetch content block targets", cause = result.exception)
                    }
                    // A block id that is absent from the tree aborts the whole mapping instead of
                    // skipping that target.
                    val contentBlock = tree.getContentBlockById(target.contentBlockId)
                        ?: throw TelnetroException("Unable to fetch content block targets. Unable to get content block by id.")
                    // Anchor point, length and offset are copied from the channel target, and only
                    // the content block is replaced by the resolved tree node.
                    ContentBlockTargetImpl(
                        target.anchorPoint, target.charLength, target.charOffset, contentBlock, target.readerDocumentIndexInSpine
                    )
                }
            )
        } catch (t: Throwable) {
            // Every Throwable from the channel, the spine lookup or the tree fetch leaves as a
            // TelnetroException inside Error, not as a throw.
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Callback wrapper around the suspend overload further down, which asks the channel for
     * references and resolves them.
     */
    override fun fetchNavigationItemReferences(
        options: FetchNavigationItemReferencesOptions,
        onSuccess: (FetchNavigationItemReferencesResult) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { fetchNavigationItemReferences(options) }, onSuccess, onError)

    // Loads the publication navigation first when it is not available yet.
    suspend fun resolveNavigationItemReferences(data: WebClientFetchNavigationItemReferencesResultData): FetchNavigationItemReferencesResult {
        // On a successful fetch, the fetched data is not used directly; the method calls itself
        // and reads publication.navigationData again, so processing only continues past this point
        // once that property is non-null. A failed fetch throws, and the caller at the suspend
        // fetch turns that into an Error.
        val handle = publication.navigationData ?: when (val result = publication.fetchPublicationNavigation()) {
            is TelnetroResult.Success -> return resolveNavigationItemReferences(data)
            is TelnetroResult.Error -> throw TelnetroException("Unable to fetch publication navigation items", cause = result.exception)
        }
        val collections = handle.collections
        val navigationItems = handle.itemsById
        // Keeps input order and returns an empty list for empty input. An item id missing from
        // itemsById fails the non-null assertion. A collection index matched by no collection
        // makes first throw. Either way the exception leaves the whole resolution, so one bad
        // reference fails all three lists.
        fun resolveList(data: Iterable<WebClientReaderPublicationNavigationItemReferenceData>): MutableList<ReaderPublicationNavigationItemReference> {
            val result = mutableListOf<ReaderPublicationNavigationItemReference>()
            data.forEach {
                result += ReaderPublicationNavigationItemReference(
                    readerDocumentIndexInSpine = it.readerDocumentIndexInSpine,
                    navigationItem = navigationItems[it.navigationItemId]!!,
                    collection = collections.first { collection -> collection.index == it.collectionIndex }
                )
            }
            return result
        }
        // The three lists are resolved one after another against the same handle, so if
        // itemsBefore fails, itemsInRange is never resolved.
        return FetchNavigationItemReferencesResult(
            itemsAfter = resolveList(data.itemsAfter),
            itemsBefore = resolveList(data.itemsBefore),
            itemsInRange = resolveList(data.itemsInRange)
        )
    }

    /**
     * Channel failures and resolution failures, such as a missing item id or a failed navigation
     * load, all end up in the same Error result.
     */
    override suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResult> {
        return try {
            val data = channel.fetchNavigationItemReferences(publication.publicationId, locator, options)
            TelnetroResult.Success(resolveNavigationItemReferences(data))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Callback wrapper around the suspend overload, which maps spine indexes from the channel to
     * documents.
     */
    override fun fetchReaderDocuments(
        onSuccess: (List<ReaderDocument>) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { fetchReaderDocuments() }, onSuccess, onError)

    override fun intersects(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { intersects(otherLocation) }, onSuccess, onError)

    override fun intersects(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { intersects(otherLocation) }, onSuccess, onError)

    override fun isAfter(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { isAfter(otherLocation) }, onSuccess, onError)

    override fun isAfter(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { isAfter(otherLocation) }, onSuccess, onError)

    override fun isBefore(
        otherLocation: SimpleLocatorData,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { isBefore(otherLocation) }, onSuccess, onError)

    override fun isBefore(
        otherLocation: ReaderPublicationNavigationItem,
        onSuccess: (Boolean) -> Unit,
        onError: (TelnetroException) -> Unit
    ) = launchWithCallbacks(this, { isBefore(otherLocation) }, onSuccess, onError)

    /**
     * The boolean from the channel is wrapped as is, with no null fallback applied here.
     */
    override suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(channel.locationContains(publication.publicationId, locator, WebClientLocation.Locator(otherLocation)))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    override suspend fun contains(item: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            // Only ContentLocationItem instances can be sent; they are converted into a navigation
            // item reference made of publication id and item id. Any other item type throws
            // InvalidReaderPublicationNavigationItem, which the catch turns into an Error without
            // contacting the channel.
            TelnetroResult.Success(
                channel.locationContains(publication.publicationId, locator, ((item as? ContentLocationItem)?.let {
                    WebClientLocation.NavigationItem(it.readerPublicationId, it.navigationItemId)
                }) ?: throw InvalidReaderPublicationNavigationItem())
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * The channel reply is cast to SimpleLocatorData inside the try, so a reply of another type
     * becomes an Error through ClassCastException instead of escaping.
     */
    override suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<ContentLocation> {
        val result = try {
            TelnetroResult.Success(
                (channel.locationCreateRange(publication.publicationId, locator, WebClientLocation.Locator(endLocation)) as SimpleLocatorData)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
        // Only a successful locator is wrapped in a new location sharing this channel and
        // publication; an Error passes through unchanged.
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ReaderContentLocation(result.data, channel, publication))
            is TelnetroResult.Error -> result
        }
    }

    /**
     * Combines the item check from the item-based contains with the cast-and-wrap steps of the
     * locator-based createRangeTo.
     */
    override suspend fun createRangeTo(item: ReaderPublicationNavigationItem): TelnetroResult<ContentLocation> {
        val result = try {
            TelnetroResult.Success(
                (channel.locationCreateRange(
                    publication.publicationId, locator, ((item as? ContentLocationItem)?.let {
                        WebClientLocation.NavigationItem(it.readerPublicationId, it.navigationItemId)
                    }) ?: throw InvalidReaderPublicationNavigationItem()
                ) as SimpleLocatorData)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ReaderContentLocation(result.data, channel, publication))
            is TelnetroResult.Error -> result
        }
    }

    override suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            // A null reply from the channel is read as not equal, so Success(false) cannot tell a
            // negative answer from a missing one.
            TelnetroResult.Success((channel.locationEquals(publication.publicationId, locator, WebClientLocation.Locator(otherLocation)) ?: false))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * A null reply again becomes false, but only after the item has passed the ContentLocationItem
     * check.
     */
    override suspend fun equalsLocator(item: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationEquals(publication.publicationId, locator, ((item as? ContentLocationItem)?.let {
                    WebClientLocation.NavigationItem(it.readerPublicationId, it.navigationItemId)
                }) ?: throw InvalidReaderPublicationNavigationItem()) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * A null reply from the channel is mapped to false, as in equality.
     */
    override suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationIntersects(publication.publicationId, locator, WebClientLocation.Locator(otherLocation)) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Rejects non-ContentLocationItem items before the channel call and reads a null reply as not
     * intersecting.
     */
    override suspend fun intersects(item: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationIntersects(
                    publication.publicationId, locator, ((item as? ContentLocationItem)?.let {
                        WebClientLocation.NavigationItem(it.readerPublicationId, it.navigationItemId)
                    }) ?: throw InvalidReaderPublicationNavigationItem()
                ) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Ordering is judged by the channel from this locator's side. A null reply counts as not
     * after.
     */
    override suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationIsAfter(publication.publicationId, locator, WebClientLocation.Locator(otherLocation)) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Same item conversion and null-to-false mapping as the locator-based ordering checks.
     */
    override suspend fun isAfter(item: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationIsAfter(
                    publication.publicationId, locator, ((item as? ContentLocationItem)?.let {
                        WebClientLocation.NavigationItem(it.readerPublicationId, it.navigationItemId)
                    }) ?: throw InvalidReaderPublicationNavigationItem()
                ) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * A null reply from the channel counts as not before, so both isBefore and isAfter can be
     * false for the same pair.
     */
    override suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationIsBefore(publication.publicationId, locator, WebClientLocation.Locator(otherLocation)) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * Rejects items that are not ContentLocationItem and otherwise mirrors the locator-based
     * isBefore.
     */
    override suspend fun isBefore(item: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return try {
            TelnetroResult.Success(
                (channel.locationIsBefore(
                    publication.publicationId, locator, ((item as? ContentLocationItem)?.let {
                        WebClientLocation.NavigationItem(it.readerPublicationId, it.navigationItemId)
                    }) ?: throw InvalidReaderPublicationNavigationItem()
                ) ?: false)
            )
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
    }

    /**
     * The collapsed locator comes back from the channel and is cast inside the try. A failure is
     * rebuilt as a new Error that carries the same exception.
     */
    override suspend fun collapseToStart(): TelnetroResult<ContentLocation> {
        val result = try {
            TelnetroResult.Success((channel.locationCollapseToStart(publication.publicationId, locator) as SimpleLocatorData))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ReaderContentLocation(result.data, channel, publication))
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    /**
     * Mirrors collapseToStart, asking the channel for the end position instead.
     */
    override suspend fun collapseToEnd(): TelnetroResult<ContentLocation> {
        val result = try {
            TelnetroResult.Success((channel.locationCollapseToEnd(publication.publicationId, locator) as SimpleLocatorData))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(ReaderContentLocation(result.data, channel, publication))
            is TelnetroResult.Error -> TelnetroResult.Error(result.exception)
        }
    }

    /**
     * The channel returns spine indexes, and each is converted with toInt and looked up in
     * publication.spine in the order received. For example, a reply of 2 and 5 gives the documents
     * at spine positions 2 and 5. The lookup runs after the try, outside it.
     */
    override suspend fun fetchReaderDocuments(): TelnetroResult<List<ReaderDocument>> {
        val result = try {
            TelnetroResult.Success(channel.fetchReaderDocuments(publication.publicationId, locator))
        } catch (t: Throwable) {
            TelnetroResult.Error(t.toTelnetroException())
        }
        return when (result) {
            is TelnetroResult.Success -> TelnetroResult.Success(result.data.map { publication.spine[it.toInt()] })
            is TelnetroResult.Error -> result
        }
    }
}
