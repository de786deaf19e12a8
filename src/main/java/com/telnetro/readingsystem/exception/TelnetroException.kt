/*
 * Base exception that adds an error type, an optional namespace and stack text to the message and
 * cause.
 */
package com.telnetro.readingsystem.exception

open class TelnetroException(
    message: String?,
    val errorType: String = ErrorType.UNDEFINED,
    val namespace: String? = null,
    val stack: String? = null,
    cause: Throwable? = null
) : Exception(message, cause)
