/*
 * Exposes one page of a spread as a VisiblePage. Its geometry and selection requests go through a
 * ViewChannel, tagged with this page's number. Each callback-style method starts a coroutine on
 * this object's own scope and runs the suspend overload of the same name there. It passes
 * onSuccess and onError on to launchWithCallbacks. The suspend overloads wrap channel calls in
 * try/catch, so thrown errors come back as TelnetroResult.Error values. The
 * fetchRectsForVisibleContent pair only forwards to fetchContentRects.
 */
package app.reader8

import app.bridge2.ViewChannel
import app.document.Rect2
import app.json.publication.PageSpreadSlot
import app.locator.SimpleLocatorData
import app.reader.navigation.NavComposeUtils
import util.launchWithCallbacks
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.VisibleContentRectsOptions
import com.telnetro.readingsystem.base.VisibleContentRectsResultData
import com.telnetro.readingsystem.base.VisiblePage
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The page index is private and sent with every channel call. boundingClientRect is a mutable var,
 * while the other properties are fixed at construction.
 */
class SpreadVisiblePage(
    override var boundingClientRect: Rect2?,
    override val pageSpreadSlot: PageSpreadSlot,
    override val rangeLocator: SimpleLocatorData,
    override val readerDocumentIndexInSpine: Int,
    override val startLocator: SimpleLocatorData,
    private val page: Int,
    private val viewChannel: ViewChannel
) : VisiblePage, CoroutineScope {
    /**
     * A SupervisorJob, so a failing request launched here does not cancel other requests on the
     * same page.
     */
    private val coroutineScope = SupervisorJob()

    override fun fetchBoundingClientRectForContentLocation(
        locator: SimpleLocatorData,
        onSuccess: (Rect2?) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        val composeUtils = NavComposeUtils
        // Calling with only the locator picks the suspend overload, not this callback overload, so
        // there is no recursion.
        launchWithCallbacks(this, { fetchBoundingClientRectForContentLocation(locator) }, onSuccess, onError)
    }

    override fun fetchContentRects(
        locator: SimpleLocatorData?,
        options: VisibleContentRectsOptions,
        onSuccess: (VisibleContentRectsResultData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // The non-null options are passed as they are. The suspend overload substitutes defaults
        // only when it receives null.
        launchWithCallbacks(this, { fetchContentRects(locator, options) }, onSuccess, onError)
    }

    override fun fetchRectsForVisibleContent(
        locator: SimpleLocatorData?, options: VisibleContentRectsOptions, onSuccess: (VisibleContentRectsResultData) -> Unit, onError: (TelnetroException) -> Unit
    ) {
        fetchContentRects(locator, options, onSuccess, onError)
    }

    /**
     * Coroutines launched by the callback methods run on the main thread under the shared
     * SupervisorJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineScope

    override fun setContentSelection(
        locator: SimpleLocatorData, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit
    ) {
        launchWithCallbacks(this, { setContentSelection(locator) }, onSuccess, onError)
    }

    override suspend fun fetchBoundingClientRectForContentLocation(locator: SimpleLocatorData): TelnetroResult<Rect2?> {
        // Failures come back as TelnetroResult.Error instead of being thrown to the caller.
        return try {
            TelnetroResult.Success(viewChannel.fetchBoundingClientRect(page, locator))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchContentRects(
        locator: SimpleLocatorData?,
        options: VisibleContentRectsOptions?
    ): TelnetroResult<VisibleContentRectsResultData> {
        return try {
            // A null options value is replaced by a default-constructed VisibleContentRectsOptions
            // before it reaches the channel.
            TelnetroResult.Success(viewChannel.fetchVisibleContentRects(page, locator, options ?: VisibleContentRectsOptions()))
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }

    override suspend fun fetchRectsForVisibleContent(
        locator: SimpleLocatorData?,
        options: VisibleContentRectsOptions?
    ): TelnetroResult<VisibleContentRectsResultData> {
        return fetchContentRects(locator, options)
    }

    override suspend fun setContentSelection(locator: SimpleLocatorData): TelnetroResult<Unit> {
        return try {
            // Success is returned only if this call completes without throwing.
            viewChannel.setContentSelection(page, locator)
            TelnetroResult.Success(Unit)
        } catch (e: Throwable) {
            TelnetroResult.Error(e.toTelnetroException())
        }
    }
}
