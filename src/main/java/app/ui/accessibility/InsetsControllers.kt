package app.ui.accessibility

import android.view.Window
import app.reader7.InsetsController
import org.readium.r2.shared.publication.w0_2

/*
 * The system bar controllers the callers pick by API level (35 and up, 30 to 34, 26 to 29, and
 * below 26). Each takes the window and its soft-keyboard controller; the bar controls hand on to
 * AndroidX, which applies the same API-level split.
 */

class Api35InsetsController(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: w0_2) : InsetsController(window)

class Api30InsetsController(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: w0_2) : InsetsController(window)

class Api26InsetsController(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: w0_2) : InsetsController(window)

class LegacyInsetsController(window: Window, @Suppress("UNUSED_PARAMETER") keyboard: w0_2) : InsetsController(window)
