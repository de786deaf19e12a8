package stores

/** The provider's support and licence-agreement pages that the account screen opens. */
interface SupportPreferences {
    /** The support page, or null when none is stored. */
    suspend fun supportUrl(): String?

    /** The licence agreement page, or null when none is stored. */
    suspend fun licenseAgreementUrl(): String?
}
