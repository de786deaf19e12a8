/*
 * Publication error that passes its message and the type's errorType to TelnetroException.
 */
package miledex.model

import com.telnetro.readingsystem.exception.TelnetroException

data class WpPublicationException(
    val type: WpPublicationErrorType,
    val errorMessage: String?,
) : TelnetroException(
    message = errorMessage,
    errorType = type.errorType
)
