/*
 * Runs one zero-argument reader action, picked by an integer choice, against a receiver that every
 * choice casts to BookReaderViewModel, so one function type can stand for many reader callbacks.
 * Each call reads the current value of the view model's state or controllers, then hands a single
 * change back to the view model. Choices 4 and 5 step through completed search results, starting
 * from the current item. An unknown choice throws IllegalArgumentException.
 */
package app.reader7

import android.os.Build
import android.view.View
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import readermodel.ReaderRotationFixed
import readermodel.ReaderRotationPortrait
import app.reader.state2.ReaderSettingsUi
import app.reader.state2.SearchCompleted
import app.reader.BookReaderViewModel

/**
 * The reader's zero-argument actions, chosen by [choice]. Choice 13 (it starts an annotation sync
 * client that the annotation store lacks) and the choices that copy library internals (14, 15 and
 * the default) are not in this build; the original stays in ReaderActionHandler.kt.
 */
class ReaderActionHandler(
        private val receiver: Any,
        private val choice: Int
) : () -> Any? {
    /**
     * choice picks the action and fixes the receiver's type, so a mismatched receiver throws
     * ClassCastException. Choices 9 and 10 return a Boolean, and all others return Unit.
     */
    override fun invoke(): Any? {
        when (choice) {
            0 -> {
                val vm = receiver as BookReaderViewModel
                val c = vm.settingsController
                val s = c.state.value
                // Toggles the rotation: portrait becomes fixed, and any other rotation becomes
                // portrait; copy keeps every other setting as it is.
                val r = if (s.readerSettingsUi.readerRotation is ReaderRotationPortrait)
                    ReaderRotationFixed else ReaderRotationPortrait
                c.applyReaderSettings(s.readerSettingsUi.copy(readerRotation = r))
            }
            1 -> {
                val vm = receiver as BookReaderViewModel
                // A ReaderSettingsUi built with no arguments resets all settings to that class's
                // defaults.
                vm.settingsController.applyReaderSettings(ReaderSettingsUi())
            }
            2 -> {
                val vm = receiver as BookReaderViewModel
                vm.dismissMenu()
            }
            3 -> {
                val vm = receiver as BookReaderViewModel
                vm.annotationController.clearState()
            }
            4 -> {
                val vm = receiver as BookReaderViewModel
                val state = vm.searchState.value
                val searchState = state.searchStatus
                // If the search has not completed, pressing next does nothing.
                when (searchState) {
                    is SearchCompleted -> {
                        val currentItem = state.currentSearchItem
                        val results = searchState.results
                        // indexOfFirst returns -1 when the current item is not among the results,
                        // so nextIndex becomes 0 and the first result is chosen. With the current
                        // item at index 2 of 5, index 3 is chosen; at index 4 nothing happens, so
                        // there is no wrap-around.
                        val currentIndex = results.indexOfFirst { it == currentItem }
                        val nextIndex = currentIndex + 1
                        if (nextIndex in results.indices) {
                            vm.onSearchResultSelected(results[nextIndex])
                        }
                    }
                    else -> {}
                }
            }
            5 -> {
                val vm = receiver as BookReaderViewModel
                val state = vm.searchState.value
                val searchState = state.searchStatus
                when (searchState) {
                    is SearchCompleted -> {
                        val currentItem = state.currentSearchItem
                        val results = searchState.results
                        val currentIndex = results.indexOfFirst { it == currentItem }
                        // If the current item is missing, prevIndex is -2, and at index 0 it is
                        // -1; in both cases nothing is selected, so stepping back never wraps.
                        val prevIndex = currentIndex - 1
                        if (prevIndex in results.indices) {
                            vm.onSearchResultSelected(results[prevIndex])
                        }
                    }
                    else -> {}
                }
            }
            6 -> {
                val vm = receiver as BookReaderViewModel
                vm.clearSearch()
            }
            7 -> {
                val vm = receiver as BookReaderViewModel
                vm.onCloseReader()
            }
            8 -> {
                val vm = receiver as BookReaderViewModel
                vm.toggleMenuVisibility()
            }
            9 -> {
                val vm = receiver as BookReaderViewModel
                // True unless the publication's licence limits copying.
                return vm.canShareText()
            }
            10 -> {
                val vm = receiver as BookReaderViewModel
                // True without a copy limit, or while characters are left to copy.
                return vm.canCopyText()
            }
            11 -> {
                val vm = receiver as BookReaderViewModel
                val state = vm.menuState
                // update applies the copy to the flow's latest value, so only the error dialog is
                // cleared and other menu fields made at the same time are kept.
                state.update { it.copy(errorDialogState = null) }
            }
            12 -> {
                val vm = receiver as BookReaderViewModel
                vm.locatorController.reopenBook()
            }
            else -> throw IllegalArgumentException("ReaderActionHandler kind $choice is not in this build")
        }
        // Every choice without its own return falls through to this line and returns Unit.
        return Unit
    }
}
