package app.callbacks

/** The publication DAO's result factory of the given [kind]; the DAO holds it and makes no call on it. */
class LoadEpubContinuation(val kind: Int)
