package com.telnetro.readingsystem.formatadapter.wpaudiobook

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Exception thrown when an audio publication cannot be loaded.
 */
public class AudioPublicationException(
    errorType: AudioPublicationErrorType,
    message: String
) : TelnetroException(message, errorType.value)
