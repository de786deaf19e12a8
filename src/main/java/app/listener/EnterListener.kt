package app.listener

/** The state listeners under the name the license state machine registers them by. */
typealias EnterListener = f3.LambdaDispatcher
