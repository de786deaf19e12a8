package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.ConfigAlreadyInitializedException
import com.telnetro.readingsystem.listener.OnLicenseEventListener
import app.reader8.LicenseConfig

/**
 * General API for configuring the reader framework module
 * */
public object TelnetroReaderFramework {
    public var useNativeResourceProvider: Boolean = true
    public var debugEnabled: Boolean = false
    public var diagnosticsEnabled: Boolean = false
    public var webViewLogLevel: WebViewLogLevel = WebViewLogLevel.ERROR
    public const val versionName: String = "5.0.0-rc.5"
    public const val versionCode: Long = 2021L

    /**
     * Sets the public API key and secret key pair used for license verification. The options can only be set once.
     *
     * @param licenseApiKey public API key.
     * @param licenseApiSecret secret key.
     * @throws IllegalArgumentException thrown when a key is blank or the API key is invalid.
     * @throws ConfigAlreadyInitializedException thrown when the license options have already been set.
     */
    public fun setLicenseOptions(licenseApiKey: String, licenseApiSecret: String) {
        require(!licenseApiKey.isBlank()) { "Api key cannot be blank." }
        require(LicenseConfig.validator.isValid(licenseApiKey)) { "Invalid License API Key" }
        require(!licenseApiSecret.isBlank()) { "Api secret cannot be blank." }
        // Only the API key marks the options as set. Validation runs first, so bad input still
        // throws IllegalArgumentException after setup rather than
        // ConfigAlreadyInitializedException.
        check(LicenseConfig.apiKey == null) { throw ConfigAlreadyInitializedException() }

        // Stored after every check passes, so a rejected call never leaves a key without its
        // secret.
        LicenseConfig.apiKey = licenseApiKey
        LicenseConfig.apiSecret = licenseApiSecret
    }

    /**
     * Registers a listener for license events. Adding the same listener twice has no effect.
     *
     * @param listener License event listener.
     */
    public fun addOnLicenseEventListener(listener: OnLicenseEventListener) {
        // The contains check keeps each listener in the list at most once, so a single remove call
        // unregisters it fully.
        if (!LicenseConfig.listeners.contains(listener)) {
            LicenseConfig.listeners.add(listener)
        }
    }

    /**
     * Unregisters a license event listener.
     *
     * @param listener License event listener.
     */
    public fun removeOnLicenseEventListener(listener: OnLicenseEventListener) {
        LicenseConfig.listeners.remove(listener)
    }

}
