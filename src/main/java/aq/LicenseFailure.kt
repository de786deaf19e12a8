package aq

/** Why a reading session was blocked, as the licence events report it. */
enum class LicenseFailure {
    FAILED_TO_CONTACT_LICENSE_SERVER,
    OFFLINE_LICENSE_EXPIRED,
    INVALID_LICENSE_API_KEY,
    INVALID_LICENSE_API_SECRET,
    LICENSE_DEACTIVATED,
    ORIGIN_BLOCKED,
    UNKNOWN,
}
