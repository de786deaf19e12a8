package result

/** The outcome of decoding raw bytes: the decoded [Success.value], or the [Failure.error] that stopped it. */
sealed class DataResult {
    val isSuccess: Boolean get() = this is Success

    class Success(val value: ByteArray) : DataResult()

    class Failure(val error: Exception) : DataResult()
}
