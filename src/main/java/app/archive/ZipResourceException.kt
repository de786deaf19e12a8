package app.archive

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Exception raised for errors in ZIP resources.
 * @param code The error code whose error type is reported with this exception.
 * @param message The error message.
 */
public class ZipResourceException : TelnetroException {
    /**
     * Reports the code's error type under the zip resource-provider source name; the message-only
     * constructor sets neither.
     */
    public constructor(code: ZipErrorCode, message: String?) : super(
        message,
        code.errorType,
        "com.telnetro.core.io.resourceprovider.zip",
    )

    public constructor(message: String) : super(message)
}
