package rf

/** The reader screen's callback that opens the reader tutorial. */
fun interface TutorialCallback : () -> Unit
