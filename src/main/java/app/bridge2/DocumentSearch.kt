/*
 * Fetches search matches from the native side: each method sends one request on the document
 * search channel via bridgeInput.engine, suspends for the reply and unwraps its matches.
 */
package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.search.SearchOutgoingRequest

class DocumentSearch : BaseBridge() {
    var readerEngine: app.reader8.ReadingSystemEngineImpl? = null

    val searchChannelId: NativeBridgeChannelId = NativeBridgeChannelId.READER_DOCUMENT_SEARCH

    /**
     * Passes skip and take through unchanged and returns the reply's list as is.
     */
    suspend fun takeSearchItems(skip: Int, take: Int): List<TextMatch> {
        val response : SearchIncomingResponse.IteratorTake  =  bridgeInput.engine.send(
              SearchOutgoingRequest.IteratorTake(skip,take),
            searchChannelId
        ).await() as SearchIncomingResponse.IteratorTake

        return response.items
    }

    /**
     * Advances the native iterator with this id; null comes straight from the reply.
     */
    suspend fun nextSearchItem(nativeSearchIteratorId: Int): TextMatch? {
        val response : SearchIncomingResponse.IteratorNext  = bridgeInput.engine.send(
            SearchOutgoingRequest.IteratorNext(nativeSearchIteratorId),
            searchChannelId
        ).await() as SearchIncomingResponse.IteratorNext
        return response.item

    }

}
