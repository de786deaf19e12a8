package app.stream

import kotlinx.coroutines.flow.Flow

/** A holder of one-off events (a view model's), which its screen collects and handles. */
interface EventSource {
    val events: Flow<Any?>
}
