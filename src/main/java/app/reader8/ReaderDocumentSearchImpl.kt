package app.reader8

import android.support.v4.media.session.l_2
import app.bridge2.DocumentSearch
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.SearchResultItem
import com.telnetro.readingsystem.base.TextSearchQueryOptions
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.search.ReaderDocumentSearch
import com.telnetro.readingsystem.search.ReaderDocumentSearchQuery
import com.telnetro.readingsystem.search.ReaderViewSearchAgent
import com.telnetro.readingsystem.search.SearchResultItemIterator

/**
 * The engine's document search: each text query and each run of it is created in the web engine
 * under its own id, and the results are fetched over the search channel.
 */
class ReaderDocumentSearchImpl(private val channel: DocumentSearch) : ReaderDocumentSearch {

    override fun createTextQuery(text: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery {
        val queryId = l_2.b++
        channel.bridge.outgoing.sendNotification(SearchOutgoingNotification.CreateTextQuery(queryId, text), channel.searchChannelId)
        return TextQuery(queryId)
    }

    override fun createReaderViewSearchAgent(annotationLayer: ReaderViewAnnotationLayer): ReaderViewSearchAgent {
        val agentId = l_2.b++
        channel.bridge.outgoing.sendNotification(SearchOutgoingNotification.CreateAgent(agentId), channel.searchChannelId)
        return SearchAgent(agentId, annotationLayer)
    }

    /**
     * The agent's query is set in the web engine by the query's id; a query of another search
     * has no id there and is refused.
     */
    inner class SearchAgent(val agentId: Int, val annotationLayer: ReaderViewAnnotationLayer) : ReaderViewSearchAgent {
        override fun setSearchQuery(query: ReaderDocumentSearchQuery) {
            val queryId = (query as? TextQuery)?.queryId
                ?: throw TelnetroException("The query was not created by this ReaderDocumentSearch.")
            channel.bridge.outgoing.sendNotification(SearchOutgoingNotification.AgentSetQuery(agentId, queryId), channel.searchChannelId)
        }
    }

    inner class TextQuery(val queryId: Int) : ReaderDocumentSearchQuery {
        override fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator {
            val iteratorId = l_2.b++
            channel.bridge.outgoing.sendNotification(SearchOutgoingNotification.ExecuteQuery(queryId, iteratorId), channel.searchChannelId)
            return ResultIterator(iteratorId)
        }
    }

    /**
     * Counts the items already handed out, so that take asks the engine to skip them.
     */
    inner class ResultIterator(val iteratorId: Int) : SearchResultItemIterator {
        private var taken = 0

        override suspend fun next(): TelnetroResult<SearchResultItem> = runCatching {
            val item = channel.nextSearchItem(iteratorId) ?: throw TelnetroException("No more search results")
            taken++
            TelnetroResult.Success(item)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }

        override suspend fun take(numberOfItems: Int): TelnetroResult<List<SearchResultItem>> = runCatching {
            val items = channel.takeSearchItems(taken, numberOfItems)
            taken += items.size
            TelnetroResult.Success(items)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }

        override suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>> = take(Int.MAX_VALUE)
    }
}
