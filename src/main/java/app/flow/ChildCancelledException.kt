package app.flow

import java.util.concurrent.CancellationException

/** Cancels the transform of a value that a newer value replaced. */
class ChildCancelledException(message: String) : CancellationException(message)
