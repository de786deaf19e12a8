package app.coroutine

/** The key every MenuDialogNode is found by in traversals of the node tree. */
object TraverseKey
