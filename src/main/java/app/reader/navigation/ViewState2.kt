package app.reader.navigation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.reader.state2.SearchEmpty
import app.reader.state2.SearchStatus
import app.search3.PageIndex

/**
 * The reader's search as the search highlighter fills it: the query, its hits, the selected hit
 * and where the search stands. Compose state, so the views that read it follow each change.
 */
class ViewState2 {
    var query by mutableStateOf("")
    var searchItems by mutableStateOf(emptyList<PageIndex>())
    var currentItemIndex by mutableIntStateOf(0)
    var searchStatus: SearchStatus by mutableStateOf(SearchEmpty)
}
