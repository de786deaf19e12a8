package com.telnetro.core.io

import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Thrown when a resource does not support range requests.
 *
 * @property url The URL of the resource that does not support range requests.
 */
public class RangeRequestNotSupportedException(public val url: String, errorMessage: String? = null) :
    TelnetroException(errorMessage ?: "Range request is not supported for this resource: $url")
