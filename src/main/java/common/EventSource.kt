package common

import kotlinx.coroutines.flow.Flow

/** Something that emits one-off UI events for a screen to act on. */
interface EventSource {
    val events: Flow<Any?>
}
