package app.database2

import com.evderio.reader.account_domain.Account

/** Whether an account is stored, that is, whether the user is signed in. */
val Account?.isSignedIn: Boolean get() = this != null
