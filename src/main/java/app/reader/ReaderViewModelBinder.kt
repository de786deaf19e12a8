/*
 * Adapts callbacks from several screens into one function object, typed (Any?) -> Any?, whose
 * FunctionReferenceImpl receiver is the view model or node being called. caseIndex, fixed at
 * construction, selects the branch in invoke, and that branch casts both receiver and argument to
 * the types it expects. The cases cover reader navigation and content state, the settings and
 * annotation streams started when a file is opened, collection and search screen actions, and the
 * reader settings sliders and colour pickers. A mismatched receiver or argument type throws
 * ClassCastException, and every case returns Unit.
 */
package app.reader

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope

import app.model.FileState

import collections.BaseLibraryViewModel
import collections.CollectionItemJob
import collections.CollectionsViewModel

import data.BookmarksQuery
import data.HighlightsQuery
import data.NotesQuery
import app.database2.ReaderSettingsQuery

import dialogs.CollectionDialogModel

import display.DisplayPreferencesRepository

import app.reader6.CustomReaderColor
import app.reader6.SelectedColor
import domain.TextAlignment
import app.reader6.UndefinedColor

import app.publication.errors.ErrorMessage

import flows.BoundFlow

import jobs.LibraryJob

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import library.BookItem
import publication.CollectionItem
import library.NewCollectionItem
import publication.PublicationItem

import mappers.MappedFlow

import observers.DisplaySettingsFlow
import observers.SettingsCollector
import observers.SettingsCombiner

import prefs.PreferencesFlow

import repository.BookmarksRepository
import repository.HighlightsRepository
import repository.NotesRepository
import repository.ReaderPreferencesRepository
import app.storage3.ReaderSettingsRepository

import app.search.SearchViewModel

import app.flow2.ReaderViewModel as ReaderSettingsViewModel

import app.download3.SortType

import app.reader.state2.PageProgressInfo
import app.reader.state2.SliderState

import app.chapters.AboutBookItem

import visibility.VisibilityMode

/** Bound references to view model callbacks, chosen by [caseIndex]. */
class ReaderViewModelBinder : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Any value outside 0 to 28 falls through to the page-colour branch in invoke.
     */
    @JvmField
    val caseIndex: Int

    /**
     * Hands the reference metadata to FunctionReferenceImpl unchanged; only caseIndex is kept
     * here, and it alone decides what invoke does.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    /**
     * Builds a one-argument reference bound to a settings view model, taking the name and
     * signature from caseIndex. For example, 27 gives onFontScaleChanged with (F)V. Any index
     * outside 25 to 29, including 24, is described as onLetterSpacing, which matches the branch
     * invoke runs for 24.
     */
    constructor(settingsViewModel: ReaderSettingsViewModel, caseIndex: Int) : super(
        1,
        settingsViewModel,
        ReaderSettingsViewModel::class.java,
        when (caseIndex) {
            25 -> "onPageMargins"
            26 -> "onAlignment"
            27 -> "onFontScaleChanged"
            28 -> "onTextColorSelected"
            29 -> "onPageColorSelected"
            else -> "onLetterSpacing"
        },
        when (caseIndex) {
            25 -> "onPageMargins(F)V"
            26 -> "onAlignment(Lcom/example/reader/book_reader_presentation/reader/domain/TextAlignment;)V"
            27 -> "onFontScaleChanged(F)V"
            28 -> "onTextColorSelected-8_81llA(J)V"
            29 -> "onPageColorSelected-8_81llA(J)V"
            else -> "onLetterSpacing(F)V"
        },
        0
    ) {
        this.caseIndex = caseIndex
    }

    /**
     * Each branch reads receiver as the type its case expects, so a receiver of another type
     * throws ClassCastException before any work is done.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> (receiver as BookReaderViewModel).goToLocator(p1 as oa.b_2)
            1 -> (receiver as BookReaderViewModel).showOpenError(p1 as ErrorMessage)
            2 -> {
                // On each file state, starts two settings collectors and three annotation
                // collectors. A second call with the same file launches another full set, and
                // nothing here cancels the earlier ones.
                val fileState = p1 as FileState
                val viewModel = receiver as BookReaderViewModel
                // Settings streams
                val settingsSync = viewModel.settingsSync
                val settingsDao = (settingsSync.a as ReaderSettingsRepository).dao
                val settingsRows = i9.k0_2.p(
                    settingsDao.database, false, arrayOf("reader_settings"), ReaderSettingsQuery(settingsDao, 1)
                )
                // The opened fileState is bound into the mapped settings rows, so the settings
                // stream is tied to this file rather than to all rows of the table.
                val bookSettings = BoundFlow(MappedFlow(settingsRows, 11), fileState, 5)
                val preferencesData = (settingsSync.c as ReaderPreferencesRepository).dataStore.data
                // The per-file settings are combined with the reader preferences DataStore data,
                // so a change on either side reaches the combined stream.
                val combined = zk.k0_2(bookSettings, PreferencesFlow(preferencesData, 7), SettingsCombiner(3, null))
                val settingsCollecting = zk.s_2(combined, SettingsCollector(settingsSync, null, 1), 3)
                val settingsScope = settingsSync.f as u5.a_2
                // The Job that launchIn returns is not kept, so this collection ends only when
                // settingsScope is cancelled.
                settingsCollecting.launchIn(settingsScope)
                val displayPreferences = settingsSync.d as DisplayPreferencesRepository
                val displayData = displayPreferences.dataStore.data
                val displaySettings = DisplaySettingsFlow(BoundFlow(displayData, displayPreferences, 7), 0)
                zk.s_2(displaySettings, SettingsCollector(settingsSync, null, 0), 3).launchIn(settingsScope)
                // Annotation streams for the opened file
                val annotationSync = viewModel.annotationSync
                // The same hashFile keys the bookmark, highlight and note queries, so only this
                // file's annotations are observed.
                val hashFile = fileState.hashFile
                val bookmarksDao = (annotationSync.bookmarks as BookmarksRepository).dao
                val bookmarkRows = i9.k0_2.p(
                    bookmarksDao.database, false, arrayOf("bookmarks"), BookmarksQuery(hashFile, bookmarksDao, 1)
                )
                val annotationScope = annotationSync.scope
                // Each annotation stream is mapped, bound to annotationSync and launched in
                // annotationScope, which owns its lifetime.
                BoundFlow(MappedFlow(bookmarkRows, 8), annotationSync, 2).launchIn(annotationScope)
                val highlightsDao = (annotationSync.highlights as HighlightsRepository).dao
                val highlightRows = i9.k0_2.p(
                    highlightsDao.database, false, arrayOf("highlights"), HighlightsQuery(hashFile, highlightsDao, 1)
                )
                BoundFlow(MappedFlow(highlightRows, 9), annotationSync, 3).launchIn(annotationScope)
                val notesDao = (annotationSync.notes as NotesRepository).dao
                val noteRows = i9.k0_2.p(
                    notesDao.database, false, arrayOf("notes"), NotesQuery(hashFile, notesDao, 1)
                )
                BoundFlow(MappedFlow(noteRows, 10), annotationSync, 4).launchIn(annotationScope)
            }
            3 -> {
                // The page count becomes the slider's second value and the current position is
                // kept. For example, 120 pages gives SliderState(position, 120f).
                val pages = (p1 as Number).toInt()
                (receiver as BookReaderViewModel).contentState.update {
                    it.copy(sliderState = SliderState(it.sliderState.position, pages.toFloat()))
                }
            }
            4 -> {
                // A null progress resets the TOC tab to AboutBookItem and builds progress from the
                // opened publication's title, or from "" when nothing is open; a non-null progress
                // keeps the selected tab.
                val pageProgress = p1 as PageProgressInfo?
                val viewModel = receiver as BookReaderViewModel
                viewModel.contentState.update {
                    val tocTab = if (pageProgress == null) AboutBookItem.INSTANCE else it.selectedTocTab
                    val progress = pageProgress
                        ?: PageProgressInfo(viewModel.locatorController.state.value.openedPublication?.title ?: "")
                    it.copy(pageProgressInfo = progress, selectedTocTab = tocTab)
                }
                if (pageProgress != null) {
                    // The job is launched only after the state update, and only for real progress,
                    // so the placeholder progress is never handed to ReadingProgressJob.
                    viewModel.viewModelScope.launch(block = ReadingProgressJob(viewModel, pageProgress, null))
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val tableOfContent = p1 as List<Nothing>
                (receiver as BookReaderViewModel).contentState.update { it.copy(toc = tableOfContent) }
            }
            6 -> {
                // Gaining focus makes one call on the node. Losing focus may launch jobs and then
                // always makes the two trailing calls.
                val focused = p1 as Boolean
                val node = receiver as b0.g_2
                val pressInteractions = node.S
                if (focused) {
                    node.W0()
                } else {
                    if (node.F != null) {
                        // Launches a job for every value in the map's occupied slots.
                        val values = pressInteractions.c
                        val metadata = pressInteractions.a
                        // The last element is excluded, so arrays of fewer than two entries skip
                        // the walk. A size of 3 gives lastIndex 1 and visits groups 0 and 1.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var group = metadata[groupIndex]
                                // A group for which this masked expression equals the constant is
                                // skipped without inspecting any of its slots.
                                if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // This is 8 for every group before lastIndex and 7 for the
                                    // group at lastIndex, because the inverted difference is -1
                                    // only when the two are equal.
                                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // A low byte below 128 has its top bit clear and selects
                                        // the slot. Its entry sits at groupIndex * 8 + slot, so
                                        // group 2, slot 3 reads index 19.
                                        if ((0xffL and group) < 128L) {
                                            val interaction = values[(groupIndex shl 3) + slot] as f0.l_2
                                            node.C0().launch(block = b0.e_2(node, interaction, null, 0))
                                        }
                                        // Shifting by one byte brings the next slot's byte into
                                        // the low position for the next test.
                                        group = group shr 8
                                    }
                                    // Only the last group has fewer than 8 slots, so a short count
                                    // means the walk is finished.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                    }
                    // Runs whether or not any jobs were launched, including when F is null.
                    pressInteractions.a()
                    node.X0()
                }
            }
            7 -> (receiver as CollectionsViewModel).createOrEditCollection(p1 as CollectionDialogModel)
            8 -> {
                val item = p1 as NewCollectionItem
                val viewModel = receiver as CollectionsViewModel
                // The search is cleared before the new item is passed on, so the dialog does not
                // open over a filtered list.
                viewModel.clearSearch()
                viewModel.createOrEditCollection(item)
            }
            9 -> (receiver as CollectionsViewModel).confirmRemoveItem(p1 as BookItem)
            10 -> (receiver as CollectionsViewModel).removeItem(p1 as BookItem)
            11 -> (receiver as CollectionsViewModel).confirmRemoveItem(p1 as BookItem)
            12 -> {
                val mode = p1 as VisibilityMode
                (receiver as CollectionsViewModel).uiState.update { it.copy(visibilityMode = mode) }
            }
            13 -> (receiver as CollectionsViewModel).openPreviewPage(p1 as BookItem)
            14 -> {
                val item = p1 as CollectionItem
                val viewModel = receiver as CollectionsViewModel
                viewModel.viewModelScope.launch(block = LibraryJob(viewModel, item, null, 6))
            }
            15 -> {
                val item = p1 as BookItem
                val viewModel = receiver as CollectionsViewModel
                viewModel.viewModelScope.launch(block = CollectionItemJob(viewModel, item, null, 1))
            }
            16 -> {
                val item = p1 as PublicationItem
                // The receiver is typed as BaseLibraryViewModel, so handlePublicationAction is
                // called through the base type.
                val viewModel: BaseLibraryViewModel = receiver as CollectionsViewModel
                viewModel.handlePublicationAction(item)
            }
            17 -> {
                val sortType = p1 as SortType
                val viewModel = receiver as CollectionsViewModel
                viewModel.viewModelScope.launch(block = LibraryJob(viewModel, sortType, null, 8))
            }
            18 -> (receiver as SearchViewModel).toggleSearchMode(p1 as Boolean)
            19 -> (receiver as SearchViewModel).openPreviewPage(p1 as BookItem)
            20 -> {
                val item = p1 as CollectionItem
                val viewModel = receiver as SearchViewModel
                // Mirrors case 14, with a SearchViewModel receiver.
                viewModel.viewModelScope.launch(block = LibraryJob(viewModel, item, null, 6))
            }
            21 -> {
                val item = p1 as BookItem
                val viewModel = receiver as SearchViewModel
                viewModel.viewModelScope.launch(block = CollectionItemJob(viewModel, item, null, 1))
            }
            22 -> {
                val query = p1 as String
                (receiver as SearchViewModel).uiState.update { it.copy(query = query) }
            }
            23 -> {
                val item = p1 as PublicationItem
                val viewModel: BaseLibraryViewModel = receiver as SearchViewModel
                viewModel.handlePublicationAction(item)
            }
            24 -> {
                // onLetterSpacing
                val letterSpacing = (p1 as Number).toFloat()
                val viewModel = receiver as ReaderSettingsViewModel
                viewModel.applyReaderSettings(viewModel.uiState.value.settings.copy(letterSpacing = letterSpacing))
            }
            25 -> {
                // onPageMargins
                val pageMargins = (p1 as Number).toFloat()
                val viewModel = receiver as ReaderSettingsViewModel
                viewModel.applyReaderSettings(viewModel.uiState.value.settings.copy(pageMargins = pageMargins))
            }
            26 -> {
                // onAlignment
                val alignment = p1 as TextAlignment
                val viewModel = receiver as ReaderSettingsViewModel
                viewModel.applyReaderSettings(viewModel.uiState.value.settings.copy(textAlignment = alignment))
            }
            27 -> {
                // onFontScaleChanged
                val fontScale = (p1 as Number).toFloat()
                val viewModel = receiver as ReaderSettingsViewModel
                viewModel.applyReaderSettings(viewModel.uiState.value.settings.copy(fontScale = fontScale))
            }
            28 -> {
                // onTextColorSelected
                val color = p1 as Color
                val viewModel = receiver as ReaderSettingsViewModel
                val colors = viewModel.uiState.value.settings.colors
                // An existing custom colour set keeps its page colour. Otherwise a new set is
                // built with an undefined page colour (first argument) and the chosen text colour
                // (second argument).
                val customColors = if (colors is CustomReaderColor) {
                    colors.copy(textColor = SelectedColor(color))
                } else {
                    CustomReaderColor(UndefinedColor, SelectedColor(color))
                }
                viewModel.applyReaderSettings(viewModel.uiState.value.settings.copy(colors = customColors))
            }
            else -> {
                // onPageColorSelected
                val color = p1 as Color
                val viewModel = receiver as ReaderSettingsViewModel
                val colors = viewModel.uiState.value.settings.colors
                // This mirrors the text-colour case with the arguments swapped: page first, text
                // second, and the text colour is left undefined when no custom set exists yet.
                val customColors = if (colors is CustomReaderColor) {
                    colors.copy(pageColor = SelectedColor(color))
                } else {
                    CustomReaderColor(SelectedColor(color), UndefinedColor)
                }
                viewModel.applyReaderSettings(viewModel.uiState.value.settings.copy(colors = customColors))
            }
        }
        // Every branch returns Unit, including those that only launch coroutines and do not wait
        // for them.
        return Unit
    }
}
