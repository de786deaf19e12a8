package lg

/** When the library was last fetched. */
interface PublicationFetchPreferences {
    /** The epoch time of the last successful fetch, or null when there was none. */
    suspend fun getLastFetchEpoch(): Long?

    /** Stores [epochMillis] as the time of the last successful fetch. */
    suspend fun setLastFetchEpoch(epochMillis: Long)
}
