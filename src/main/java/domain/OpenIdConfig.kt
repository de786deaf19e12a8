package domain

/** Gives the stored publication URL, or null when none has been stored. */
interface OpenIdConfig {
    suspend fun getUrl(): String?

    /** Stores [url], the provider's library endpoint, replacing the one stored. */
    suspend fun saveUrl(url: String)
}
