package opening

/** The passphrase prompt, under the name the licence download uses. */
typealias ProgressCallback = app.passphrase.ProgressCallback
