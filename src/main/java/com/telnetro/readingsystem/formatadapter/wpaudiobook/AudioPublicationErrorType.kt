package com.telnetro.readingsystem.formatadapter.wpaudiobook

/** Why an audio publication could not be loaded; [value] is the error type that the exception reports. */
public enum class AudioPublicationErrorType(public val value: String) {
    INVALID_URL_IN_PUBLICATION_RESOURCE("INVALID_URL_IN_PUBLICATION_RESOURCE"),
    INVALID_NAVIGATION_DOCUMENT("INVALID_NAVIGATION_DOCUMENT"),
}
