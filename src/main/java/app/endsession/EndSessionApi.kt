package app.endsession

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/** The OpenID provider's end_session endpoint; Retrofit makes it from this interface. */
interface EndSessionApi {
    /**
     * Ends the session of [idToken] at [endSessionEndpoint]; the provider then sends the browser
     * on to [postLogoutRedirectUri].
     */
    @GET
    suspend fun endSession(
        @Url endSessionEndpoint: String,
        @Query("id_token_hint") idToken: String,
        @Query("post_logout_redirect_uri") postLogoutRedirectUri: String,
    ): Response<Unit>
}
