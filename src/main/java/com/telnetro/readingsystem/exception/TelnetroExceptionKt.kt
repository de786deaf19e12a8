/*
 * Converts any Throwable, or an error response from the native bridge, into a TelnetroException so
 * callers handle a single exception type.
 */
@file:JvmName("TelnetroExceptionKt")

package com.telnetro.readingsystem.exception

import com.telnetro.nativebridge.message.NativeBridgeErrorResponse

fun Throwable.toTelnetroException(): TelnetroException {
    // An existing TelnetroException is returned as is, so converting twice never nests wrappers.
    return when (this) {
        is TelnetroException -> this
        else -> TelnetroException(message = this.message, stack = this.stackTrace.joinToString("\n"), cause = this)
    }
}

/**
 * Copies the response's fields one to one and sets no cause, so only the copied stack text
 * describes where the error arose.
 */
fun NativeBridgeErrorResponse.toTelnetroException(): TelnetroException {
    return TelnetroException(
        message = this.message, errorType = this.errorType,
        namespace = this.namespace,
        stack = this.stack
    )
}
