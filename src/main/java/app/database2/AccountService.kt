package app.database2

import com.evderio.reader.account_domain.Account

/**
 * Whether the user is signed in: the stored account's sign-in has completed. The account service stores the tokens
 * alone first and the subject only with the account info and the gateway sessions.
 */
val Account?.isSignedIn: Boolean get() = this?.subject != null
