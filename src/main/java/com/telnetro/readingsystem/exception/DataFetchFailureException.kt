/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, data that could not be fetched.
 */
package com.telnetro.readingsystem.exception

public class DataFetchFailureException : TelnetroException(
    message = "The data could not be fetched",
    namespace = "telnetro.nativesdk"
)
