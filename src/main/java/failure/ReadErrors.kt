package failure

/** Reading the content failed on access; its cause tells how. */
typealias ReadException = app.read.ErrorWithCause

/** Reading the content ran out of memory. */
typealias OutOfMemoryException = app.read.OutOfMemoryErrorInfo
