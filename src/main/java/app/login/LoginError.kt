package app.login

/**
 * httpStatus is non-null only when the HTTP status was positive.
 */
data class LoginError(val step: SyncStage, val errorCode: String, val exception: Throwable, val httpStatus: Int?) {
    /** Step code and error code joined by a dash. */
    fun key(): String {
        // Example: step code 3 with errorCode "DNS" gives "3-DNS".
        return "${step.code}-$errorCode"
    }
}
