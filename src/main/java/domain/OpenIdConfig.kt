package domain

/** Gives the stored publication URL, or null when none has been stored. */
interface OpenIdConfig {
    suspend fun getUrl(): String?
}
