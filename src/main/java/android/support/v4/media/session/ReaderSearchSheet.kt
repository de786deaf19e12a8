package android.support.v4.media.session

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import app.reader.state2.SearchStatus
import app.search3.SearchSheetContent
import app.ui.theme.LocalDimensions
import composablelambda.ComposableBlocks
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
 * The first commit's search sheet content (app.search3.SearchSheetContent: title and close, the query field, the
 * results or the state of the search) in a modal bottom sheet. Closing the sheet ends the search ([onBack]); the
 * field's clear button clears it; a result tapped saves the list's place and goes to the result. The list starts
 * where it was left.
 */
@OptIn(ExperimentalMaterial3Api::class)
private val content: @Composable (ReaderSearchSheet.Sheet) -> Unit = { sheet ->
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val fieldFocused = remember { mutableStateOf<Any?>(true) }
    val isLoading = rememberUpdatedState<Any?>(sheet.searchStatus == SearchStatus.SEARCHING)
    val listState = rememberLazyListState(sheet.firstVisibleIndex, sheet.firstVisibleOffset)
    val sheetContent = ComposableBlocks.remember(
        -1281553236,
        SearchSheetContent(
            LocalDimensions.current, sheet.query,
            object : kk.l_2 { override fun invoke(p1: Any?): Any? = sheet.onQueryChange(p1) },
            object : kk.a_2 { override fun invoke(): Any? = sheet.onClearSearch() },
            sheet.searchStatus, scope, sheetState,
            object : kk.a_2 { override fun invoke(): Any? = sheet.onBack() },
            fieldFocused, isLoading, listState,
            object : kk.p { override fun invoke(p1: Any?, p2: Any?): Any? = sheet.saveListPosition(p1, p2) },
            object : kk.l_2 { override fun invoke(p1: Any?): Any? = sheet.onResultClick(p1) },
        ),
        currentComposer,
    )
    ModalBottomSheet(onDismissRequest = { sheet.onBack() }, sheetState = sheetState, content = restartArg(sheetContent))
}
