package com.telnetro.readingsystem.base

/**
 * How much the reader framework logs; a message is logged when the configured level is at or
 * below the message's level.
 */
public enum class WebViewLogLevel {
    WARNING,
    ERROR,
}
