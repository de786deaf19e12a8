package app.navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import readerevents.UiEvent

/**
 * Carries the page turns of the hardware volume keys from the main activity's key handling to the
 * open reader, which turns the page for each event it collects.
 */
class VolumeNavigationEventObserver {
    val events: MutableSharedFlow<UiEvent> = MutableSharedFlow()
}
