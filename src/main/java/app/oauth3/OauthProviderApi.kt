package app.oauth3

import com.evderio.reader.oauth_provider_data.model.OauthProviderInfoResponse
import retrofit2.Response
import retrofit2.http.GET

/** Retrofit service of the provider-info API, on the auth API client's base URL. */
interface OauthProviderApi {
    /** The provider's OpenID configuration address, sync gateway endpoints and pages. */
    @GET("provider/info")
    suspend fun getProviderInfo(): Response<OauthProviderInfoResponse>
}
