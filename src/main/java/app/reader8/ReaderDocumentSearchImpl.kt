/*
 * Runs text searches in the web engine by sending notifications over the search channel and
 * reading the results back from it. Queries, agents and result iterators each get an id from the
 * same counter, and the engine knows them only by that id. An agent's search creates a query,
 * binds it to the agent and collects every item in a coroutine. startIndexing waits for that
 * coroutine and hands the converted items to the results listeners, so search must come first.
 */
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
import com.telnetro.readingsystem.search.CfiPoint
import com.telnetro.readingsystem.search.CfiRange
import com.telnetro.readingsystem.search.ReadAloudElementRef
import com.telnetro.readingsystem.search.ReaderViewSearchAgent
import com.telnetro.readingsystem.search.ReaderViewSearchResult
import com.telnetro.readingsystem.search.ReaderViewSearchResultItem
import com.telnetro.readingsystem.search.ReaderViewSearchResultLocators
import com.telnetro.readingsystem.search.SearchResultItemIterator
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The engine's document search: each text query and each run of it is created in the web engine
 * under its own id, and the results are fetched over the search channel.
 */
class ReaderDocumentSearchImpl(private val channel: DocumentSearch) : ReaderDocumentSearch {

    override fun createTextQuery(text: String, options: TextSearchQueryOptions): ReaderDocumentSearchQuery {
        // Postfix ++ hands out the counter's current value and then advances it, so the next
        // query, agent or iterator gets the next id.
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
            // Only a TextQuery carries a queryId, so any other query type throws here.
            val queryId = (query as? TextQuery)?.queryId
                ?: throw TelnetroException("The query was not created by this ReaderDocumentSearch.")
            channel.bridge.outgoing.sendNotification(SearchOutgoingNotification.AgentSetQuery(agentId, queryId), channel.searchChannelId)
        }

        private val progressListeners = mutableListOf<(Boolean) -> Unit>()
        private val resultsListeners = mutableListOf<(String, ReaderViewSearchResult) -> Unit>()
        /**
         * query and items keep the last search for startIndexing, and searchJob is the coroutine
         * that fills items.
         */
        private var query = ""
        private var items: List<SearchResultItem> = emptyList()
        private var searchJob: Job? = null

        /**
         * search and startIndexing both need the channel to be attached to an engine, and they
         * throw before sending anything if it is not.
         */
        private fun engine(): ReadingSystemEngineImpl =
            channel.readerEngine ?: throw TelnetroException("The search is not attached to a reading system engine.")

        /** A new search stops the running one; its listeners hear of the new one. */
        override fun search(query: String, options: TextSearchQueryOptions) {
            val engine = engine()
            // The previous job is cancelled and items is emptied before the new query is sent, so
            // this search starts from no items.
            searchJob?.cancel()
            this.query = query
            items = emptyList()
            val textQuery = createTextQuery(query, options)
            setSearchQuery(textQuery)
            searchJob = engine.launch {
                notifyProgress(true)
                // On failure items stays empty, so startIndexing reports an empty result instead
                // of an error.
                textQuery.execute(engine.readerView.getReaderDocuments()).takeRemaining().onSuccess { items = it }
                notifyProgress(false)
            }
        }

        private fun notifyProgress(isInProgress: Boolean) {
            // The list is copied and cleared before the calls, so each listener hears only one
            // notification. Listeners added before the search get true, and false reaches only
            // those added while it runs.
            val listeners = progressListeners.toList()
            progressListeners.clear()
            listeners.forEach { it(isInProgress) }
        }

        override fun addIsInProgressListenerOnce(listener: (Boolean) -> Unit) {
            progressListeners += listener
        }

        override fun addResultsListenerOnce(listener: (String, ReaderViewSearchResult) -> Unit) {
            resultsListeners += listener
        }

        /**
         * Each match's element is its text with the context around it; the engine keeps that text
         * under the element's CFI, so that createRange finds it.
         */
        override fun startIndexing() {
            val engine = engine()
            val job = searchJob
            engine.launch {
                // The job is captured when startIndexing is called, so it waits for the search
                // running at that moment, and a later search does not delay it.
                job?.join()
                val result = ReaderViewSearchResult(items.map { item ->
                    val cfi = "${item.locator.sourceUrl}!html[1]/body[1]/${item.locator.selectors.joinToString(",")}"
                    engine.elementTexts[cfi] = item.textBefore + item.matchingText + item.textAfter
                    // The offsets index the stored text: textBefore "the " with the match "cat"
                    // gives the range 4 to 7.
                    val start = item.textBefore.length
                    ReaderViewSearchResultItem(
                        item.matchingText,
                        item.readerDocumentIndexInSpine,
                        ReaderViewSearchResultLocators(CfiRange(CfiPoint(start), CfiPoint(start + item.matchingText.length)), ""),
                        ReadAloudElementRef(cfi, cfi),
                    )
                })
                // As with progress, the listeners are taken and cleared before the calls, so each
                // one receives only this result.
                val listeners = resultsListeners.toList()
                resultsListeners.clear()
                listeners.forEach { it(query, result) }
            }
        }
    }

    inner class TextQuery(val queryId: Int) : ReaderDocumentSearchQuery {
        override fun execute(readerDocuments: List<ReaderDocument>): SearchResultItemIterator {
            // Each execution gets a new iterator id, so running the same query again starts a
            // separate iterator with its own count of taken items.
            val iteratorId = l_2.b++
            channel.bridge.outgoing.sendNotification(SearchOutgoingNotification.ExecuteQuery(queryId, iteratorId), channel.searchChannelId)
            return ResultIterator(iteratorId)
        }
    }

    /**
     * Counts the items already handed out, so that take asks the engine to skip them.
     */
    inner class ResultIterator(val iteratorId: Int) : SearchResultItemIterator {
        /**
         * taken is the offset into the engine's results, and both next and take advance it.
         */
        private var taken = 0

        override suspend fun next(): TelnetroResult<SearchResultItem> = runCatching {
            val item = channel.nextSearchItem(iteratorId) ?: throw TelnetroException("No more search results")
            taken++
            TelnetroResult.Success(item)
        }.getOrElse {
            // runCatching also catches CancellationException. Rethrowing it keeps coroutine
            // cancellation working instead of turning it into an error result.
            if (it is CancellationException) throw it
            TelnetroResult.Error(it.toTelnetroException())
        }

        override suspend fun take(numberOfItems: Int): TelnetroResult<List<SearchResultItem>> = runCatching {
            val items = channel.takeSearchItems(taken, numberOfItems)
            // taken grows by the number of items actually returned: asking for 10 and getting 3
            // moves taken from 5 to 8.
            taken += items.size
            TelnetroResult.Success(items)
        }.getOrElse {
            if (it is CancellationException) throw it
            TelnetroResult.Error(it.toTelnetroException())
        }

        /**
         * Int.MAX_VALUE as the count asks for every item from taken onward.
         */
        override suspend fun takeRemaining(): TelnetroResult<List<SearchResultItem>> = take(Int.MAX_VALUE)
    }
}
