package app.session

/** A session that holds open work (queries, scopes) until [close] ends it. */
interface SessionHandle {
    /** Ends the session and stops all it runs. */
    fun close()
}
