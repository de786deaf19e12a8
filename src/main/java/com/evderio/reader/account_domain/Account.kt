package com.evderio.reader.account_domain

import com.evderio.reader.session_provider_domain.model.SessionData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the three token fields and issuer lack defaults, so decoding requires them; sub, download,
 * bookshelf, bookshelfWrite and both session fields may be absent and stay null.
 */
@Serializable
data class Account(
    @SerialName("sub")
    val subject: String? = null,
    @SerialName("download")
    val downloadEnabled: Boolean? = null,
    @SerialName("bookshelf")
    val bookshelfEnabled: Boolean? = null,
    @SerialName("bookshelfWrite")
    val bookshelfWriteEnabled: Boolean? = null,
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
    val issuer: String,
    val userSessionData: SessionData? = null,
    val publicationSessionData: SessionData? = null,
    /** When the access token expires, in epoch milliseconds, as the last refresh gave it. */
    val expiresAt: Long? = null,
    /** The device id that reading-session sync sends with this account; absent when not given. */
    val deviceId: String? = null,
) {
    override fun toString(): String {
        return "Account(sub=$subject, download=$downloadEnabled, bookshelf=$bookshelfEnabled, " +
            "bookshelfWrite=$bookshelfWriteEnabled, accessToken=$accessToken, idToken=$idToken, " +
            "refreshToken=$refreshToken, issuer=$issuer, userSessionData=$userSessionData, " +
            "publicationSessionData=$publicationSessionData)"
    }
}
