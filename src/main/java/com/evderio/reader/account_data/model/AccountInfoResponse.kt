/*
 * Holds the subject and two enabled flags that AccountInfoResponseJsonAdapter reads from JSON,
 * with a toString showing all three.
 */
package com.evderio.reader.account_data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccountInfoResponse(
    val subject: String,
    val downloadEnabled: Boolean,
    val libraryEnabled: Boolean,
) {
    override fun toString(): String {
        return "AccountInfoResponse(sub=$subject, download=$downloadEnabled, library=$libraryEnabled)"
    }
}
