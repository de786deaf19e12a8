package aq

/** The licence server's answer: the licence token, how many days it may be used offline, and its status. */
data class LicenseResult(
    val includeValidationData: Boolean,
    val licenseToken: String,
    val minReadDuration: Int,
    val validDays: Int,
    val status: LicenseStatus,
)
