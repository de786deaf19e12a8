package app.root

/** The root leads into the app: the account is signed in. */
typealias RootNavigateRoot = app.database2.NavigateState.IdleSyncState

/** The root leads to the tutorial and sign-in: no account is signed in. */
typealias RootNavigateTutorial = app.database2.NavigateState.SignOut
