package api

import com.evderio.reader.publication_network.PublicationResponse
import retrofit2.http.GET
import retrofit2.http.Url

/** The store's library service; Retrofit makes it from this interface. */
interface BookSource {
    /**
     * The user's library at [url], the library_endpoint of the provider info. The client's
     * interceptor adds the Bearer token.
     */
    @GET
    suspend fun getPublications(@Url url: String): PublicationResponse
}
