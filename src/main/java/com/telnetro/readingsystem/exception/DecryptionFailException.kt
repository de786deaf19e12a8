/*
 * Reports, with a fixed message in namespace telnetro.nativesdk, a resource that failed to
 * decrypt.
 */
package com.telnetro.readingsystem.exception

public class DecryptionFailException : TelnetroException(
    message = "The resource could not be decrypted",
    namespace = "telnetro.nativesdk"
)
