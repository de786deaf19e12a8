/*
 * Command carrying the intent that launches the authorization request.
 */
package app.login

import android.content.Intent

data class IntentReady(val authorizationRequestIntent: Intent) : Command()
