package errors

/** A fetch error that wraps what was thrown, such as the IOException of a failed read. */
class ExceptionWrapper(throwable: Throwable) : mo.t_2(throwable), ReaderCoroutineBlock {
    override fun getCause(): ReaderCoroutineBlock? = null

    override fun getMessage(): String = b()
}
