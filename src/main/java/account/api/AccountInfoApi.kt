/*
 * Retrofit interface that fetches account info from a complete URL supplied with each request.
 */
package account.api

import com.evderio.reader.account_data.model.AccountInfoResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AccountInfoApi {

    @GET
    suspend fun fetchAccountInfo(
        @Url url: String
    ): Response<AccountInfoResponse>
}
