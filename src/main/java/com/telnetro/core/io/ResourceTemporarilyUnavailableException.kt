package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Thrown when a resource is temporarily unavailable.
 *
 * @property url The URL of the resource that is temporarily unavailable.
 */
public class ResourceTemporarilyUnavailableException(
    public val url: String,
    errorMessage: String? = null,
) : TelnetroException(
    errorMessage ?: ("Resource: " + url + " is temporarily unavailable"),
)
