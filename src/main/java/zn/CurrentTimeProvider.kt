package zn

/** Gives the current time in epoch milliseconds. */
fun interface CurrentTimeProvider {
    operator fun invoke(): Long
}
