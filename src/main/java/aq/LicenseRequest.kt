package aq

/** Asks the licence server for the status of one reading session. */
data class LicenseRequest(
    val apiKey: String,
    val apiSecret: String,
    val elapsedTimeS: Int,
    val publicationId: String,
    val readerId: String,
    val publicationSignature: String?,
    val deviceId: String?,
)
