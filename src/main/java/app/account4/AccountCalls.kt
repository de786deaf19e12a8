package app.account4

import app.network.NetworkException
import com.evderio.reader.account_data.model.AccountInfoResponse
import com.evderio.reader.account_domain.Account
import com.evderio.reader.session_provider_domain.model.SessionData
import app.model2.Authorized
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs an API call on the IO dispatcher and gives its body. A failed connection, an error status or an empty body
 * ends in a [NetworkException]; [mapper] first sees the status code and message of an error response.
 */
suspend fun <T> runOnIoDispatcher(block: suspend () -> Response<T>, mapper: (Int, String) -> Unit): T =
    withContext(Dispatchers.IO) {
        val response = try {
            block()
        } catch (e: IOException) {
            throw NetworkException(e)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            mapper(response.code(), response.message())
            throw NetworkException(HttpException(response))
        }
        body
    }

/** The account of the signed-in user: the store's account flags, the sign-in tokens and the sync sessions. */
fun AccountInfoResponse.toAccount(
    authState: Authorized,
    userSession: SessionData?,
    publicationSession: SessionData?,
): Account = Account(
    subject = subject,
    downloadEnabled = downloadEnabled,
    bookshelfEnabled = libraryEnabled,
    accessToken = authState.accessToken,
    idToken = authState.idToken,
    refreshToken = authState.refreshToken,
    issuer = authState.issuer,
    userSessionData = userSession,
    publicationSessionData = publicationSession,
)
