package app.ui3

import com.evderio.reader.account_domain.Account

/** The first-time tutorial's view model, which also runs the sign-in, under the name the login task uses. */
typealias LoginViewModel = TutorialViewModel2

/** Whether an account is signed in. */
fun Account?.isLoggedIn(): Boolean = this != null
