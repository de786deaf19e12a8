package app.login

/**
 * httpStatus is non-null only when the HTTP status was positive.
 */
data class LoginError(val step: SyncStage, val errorCode: String, val exception: Throwable, val httpStatus: Int?) {
    /** The error code and the "step-code" text, under the names the error dialog reads. */
    val code: String get() = errorCode
    val description: String get() = key()

    /** Step code and error code joined by a dash. */
    fun key(): String {
        // Example: step code 3 with errorCode "DNS" gives "3-DNS".
        return "${step.code}-$errorCode"
    }
}
