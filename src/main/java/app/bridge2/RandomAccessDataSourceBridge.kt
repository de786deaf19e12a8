/*
 * Serves the engine's byte-range fetch requests from data sources held in the session cache and
 * returns the bytes Base64-encoded. handleRequest passes each Fetch request to fetchData, which
 * needs session to be set; with no session every fetch fails.
 */
package app.bridge2

import android.util.Base64
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceOutgoingResponse
import com.telnetro.readingsystem.exception.DataFetchFailureException
import kotlinx.coroutines.CompletableDeferred
import app.reader8.DataSourceId
import app.reader8.ReadingSystemEngineImpl
import java.io.IOException

class RandomAccessDataSourceBridge : BaseBridge() {

    var session: ReadingSystemEngineImpl? = null


    @Throws(DataFetchFailureException::class, IOException::class)
    suspend fun fetchData(request: RandomAccessDataSourceIncomingRequest.Fetch): RandomAccessDataSourceOutgoingResponse.Fetch {
        // A null session, a missing cache entry or a null chunk all end in
        // DataFetchFailureException. An entry of another type makes the cast throw
        // ClassCastException.
        val data = session?.let { s ->
            val dataFetcher = s.state.sessionCache.get(DataSourceId(request.sourceId)) as RandomAccessDataSource? ?: return@let null
            // The deferred is completed before it is awaited, so await returns at once with the
            // chunk from start to end.
            val promise = CompletableDeferred<ByteArray?>()
            promise.complete(dataFetcher.fetchChunk(request.start, request.end))
            promise.await()
        } ?: throw DataFetchFailureException()

        // NO_WRAP keeps the encoded text on one line, with no line breaks inserted.
        val encodedData = Base64.encodeToString(data, Base64.NO_WRAP)
        return RandomAccessDataSourceOutgoingResponse.Fetch(encodedData)
    }

    @Throws(DataFetchFailureException::class, IOException::class)
    suspend fun handleRequest(request: RandomAccessDataSourceIncomingRequest): RandomAccessDataSourceOutgoingResponse.Fetch {
        return when(request) {
            is RandomAccessDataSourceIncomingRequest.Fetch -> {
                return fetchData(request)
            }
        }
    }
}
