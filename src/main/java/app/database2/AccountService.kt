package app.database2

import com.evderio.reader.account_domain.Account

/** The account service; the same as app.account4.AccountService. */
typealias AccountService = app.account4.AccountService

/** Whether an account is stored, that is, whether the user is signed in. */
val Account?.isSignedIn: Boolean get() = this != null
