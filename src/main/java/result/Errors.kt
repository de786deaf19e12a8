package result

/** The error behind a failure, under the name the decoders give it. */
typealias ErrorCause = mo.h_2

/** The content can't be read because the publication is locked: no licence opens it. */
class LockedException(message: String, cause: mo.h_2?) : mo.c_2(message, cause)
