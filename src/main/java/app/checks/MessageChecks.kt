package app.checks

/** The null check the helpers run on a message before they build an error from it. */
object MessageChecks {
    /** Throws NullPointerException when [message] is null. */
    @JvmStatic
    fun check(message: String?) {
        if (message == null) {
            throw NullPointerException("message")
        }
    }
}
