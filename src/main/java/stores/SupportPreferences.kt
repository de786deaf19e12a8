package stores

/** The provider's support and licence-agreement pages that the account screen opens. */
interface SupportPreferences {
    /** The support page, or null when none is stored. */
    suspend fun supportUrl(): String?

    /** The licence agreement page, or null when none is stored. */
    suspend fun licenseAgreementUrl(): String?

    /** The account deletion page, or null when none is stored. */
    suspend fun accountDeletionUrl(): String?

    /** Store the provider's pages; sign-in setup saves them from the provider info. */
    suspend fun saveSupportUrl(url: String)
    suspend fun saveLicenseAgreementUrl(url: String)
    suspend fun saveAccountDeletionUrl(url: String)
}
