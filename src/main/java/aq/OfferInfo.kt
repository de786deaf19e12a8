package aq

/** A valid licence kept for offline use until [expiry] (epoch milliseconds), for the API key [apiKey]. */
data class OfferInfo(val apiKey: String, val license: LicenseResult, val expiry: Long)
