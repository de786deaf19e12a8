package app.resource

import app.read.ErrorInfo
import app.read.ErrorWithCause
import app.read.OutOfMemoryErrorInfo
import app.util.result.ThrowableError

/** A resource could not be reached; the cause tells how. */
typealias ResourceAccessError = ErrorWithCause

/** Reading a resource ran out of memory. */
@Suppress("FunctionName")
fun ResourceOutOfMemory(error: ThrowableError<OutOfMemoryError>): ErrorInfo = OutOfMemoryErrorInfo(error.cause)
