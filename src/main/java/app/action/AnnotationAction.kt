package app.action

/** What the annotation screen asks its collector to do. */
sealed class AnnotationAction

/** Copies [text] to the clipboard; [remaining] is the copy allowance left, shown when known. */
data class CopyAction(val text: String, val remaining: Int?) : AnnotationAction()

/** Runs the publication task for the view model's current annotation. */
object PublicationAction : AnnotationAction()

/** Calls the screen state's callback. */
object CallbackAction : AnnotationAction()
