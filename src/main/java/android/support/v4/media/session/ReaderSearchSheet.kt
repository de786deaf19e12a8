package android.support.v4.media.session

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.reader.state2.SearchCompleted
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchStatus
import com.evderio.reader.app.R
import selection.restartArg

/** The reader's search sheet (l_2.l), for Java callers that hand in their composer. */
object ReaderSearchSheet {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(
        onBack: () -> Any?,
        onQueryChange: (Any?) -> Any?,
        searchStatus: SearchStatus,
        query: String,
        onResultClick: (Any?) -> Any?,
        onClearSearch: () -> Any?,
        firstVisibleIndex: Int,
        firstVisibleOffset: Int,
        saveListPosition: (Any?, Any?) -> Any?,
        composer: Composer,
    ) {
        restartArg<(Sheet, Composer, Int) -> Unit>(content).invoke(
            Sheet(onBack, onQueryChange, searchStatus, query, onResultClick, onClearSearch, firstVisibleIndex, firstVisibleOffset, saveListPosition),
            composer, 0
        )
    }

    class Sheet(
        val onBack: () -> Any?,
        val onQueryChange: (Any?) -> Any?,
        val searchStatus: SearchStatus,
        val query: String,
        val onResultClick: (Any?) -> Any?,
        val onClearSearch: () -> Any?,
        val firstVisibleIndex: Int,
        val firstVisibleOffset: Int,
        val saveListPosition: (Any?, Any?) -> Any?,
    )
}

/**
 * The query field between a back and a clear button, then by the search's status: the hint with no
 * query, a progress while the results don't answer the query, or the results, each opening its
 * place in the book. The list starts where it was left and saves its place when it goes.
 */
private val content: @Composable (ReaderSearchSheet.Sheet) -> Unit = { sheet ->
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { sheet.onBack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.accessibility_back_button))
            }
            TextField(
                value = sheet.query,
                onValueChange = { sheet.onQueryChange(it) },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(stringResource(R.string.search_ebook_title)) },
                trailingIcon = {
                    if (sheet.query.isNotEmpty()) {
                        IconButton(onClick = { sheet.onClearSearch() }) {
                            Icon(Icons.Filled.Clear, stringResource(R.string.reader_search_close_cd))
                        }
                    }
                },
            )
        }
        when (val status = sheet.searchStatus) {
            is SearchCompleted -> if (status.results.isEmpty()) {
                Message(stringResource(R.string.search_empty_result_screen))
            } else {
                val listState = rememberLazyListState(sheet.firstVisibleIndex, sheet.firstVisibleOffset)
                DisposableEffect(listState) {
                    onDispose { sheet.saveListPosition(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) }
                }
                LazyColumn(Modifier.fillMaxSize(), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(status.results) { item ->
                        Column(Modifier.fillMaxWidth().clickable { sheet.onResultClick(item) }.padding(16.dp)) {
                            Text(item.fullText, style = MaterialTheme.typography.bodyMedium)
                            Text("${item.page}", style = MaterialTheme.typography.labelSmall)
                        }
                    }
                }
            }
            SearchEmpty, SearchStatus.FINISHED -> Message(stringResource(R.string.search_ebook_empty_state))
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

@Composable
private fun Message(text: String) {
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        Text(text, style = MaterialTheme.typography.bodyLarge)
    }
}
