@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

/**
 * Material's tooltip state under the name some of the first commit's callers use. Java callers
 * name androidx.compose.material3.TooltipState itself.
 */
typealias BackgroundSyncTask = TooltipState

/** Hides the tooltip (the popup's dismiss request). */
fun TooltipState.start() = dismiss()

/** Hides the tooltip once its trigger turns false. */
fun TooltipState.stop() = dismiss()

/**
 * Material's bottom sheet state under the name the decompiled sheets use. Java callers name
 * androidx.compose.material3.SheetState itself.
 */
typealias ScopedState = androidx.compose.material3.SheetState
