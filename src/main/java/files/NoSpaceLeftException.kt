package files

import java.io.IOException

/** Writing a file failed because the device's storage is full. */
class NoSpaceLeftException(message: String?, cause: Throwable? = null) : IOException(message, cause)
