package aq

/** Asks the licence server for the licence of these API credentials. */
data class LicenseApiRequest(val apiKey: String, val apiSecret: String)
