package sliderui

/**
 * Shared no-op callback taking a Long.
 */
object IgnoreLongLambda : Function1<Long, Unit> {
    /**
     * Discards the value, so one instance serves every caller needing a Long callback.
     */
    override fun invoke(v: Long) {
    }
}
