package app.reader7

import app.locator.b_2
import com.telnetro.readingsystem.base.ReaderView

/** Told the canonical position of the visible range while the slider follows the reading position. */
fun interface SliderLocationListener {
    suspend fun onLocationChanged(info: b_2)
}

// Plain stand-ins for two calls of the reading engine (a renderer, not rebuilt here) that ReaderView does not declare.

/** The canonical locator of [locator]; the engine stand-in keeps one form per position, the locator itself. */
internal suspend fun ReaderView.getCanonicalLocator(locator: b_2): b_2 = locator

/** The positions on the page of [locator]; the engine stand-in knows only the page's own position. */
internal suspend fun ReaderView.progressiveLocationsForPage(locator: b_2): List<b_2> = listOf(locator)
