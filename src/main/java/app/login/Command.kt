package app.login

/**
 * What the login flow asks of its screen: an intent to launch, an error to show, or a reset of
 * the previous result. The set is closed, so a `when` over it needs no else branch.
 */
sealed class Command

/** Puts the login screen back to its idle state. */
object ResetCommand : Command()

/** Clears any earlier result before a new attempt starts. */
object ClearCommand : Command()
