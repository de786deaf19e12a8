package readerevents

/** A page-turn request from a hardware key. */
sealed interface UiEvent

/** Turn to the next page (volume up). */
data object PrimaryEvent : UiEvent

/** Turn to the previous page (volume down). */
data object SecondaryEvent : UiEvent

/** The reader opened [annotation] from the page. */
data class AnnotationOpened(val annotation: Any)
