package app.account2

/**
 * The event a dismissed prompt hands to its callback once its shown state is cleared
 * (app.compose.lambda.StateToggleAction, kind 1).
 */
object DismissEvent
