package aq

/** The status ("type") that the engine licence server answers, with its JSON value. */
enum class LicenseStatus(val value: String) {
    LICENSE_VALID("licenseValid"),
    INCORRECT_LICENSE_API_KEY("incorrectLicenseApiKey"),
    INCORRECT_LICENSE_API_SECRET("incorrectLicenseApiSecret"),
    LICENSE_DEACTIVATED("licenseDeactivated"),
    ORIGIN_BLOCKED("originBlocked"),
    LICENSE_ACTIVATION_NEEDED("licenseActivationNeeded"),
    NEW_SESSION_BLOCKED("newSessionBlocked");

    companion object {
        @JvmField
        val byJsonValue: Map<String, LicenseStatus> = entries.associateBy { it.value }
    }
}
