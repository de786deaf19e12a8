package util

/** The step of a data class's hashCode that folds in one more field. */
object HashCodes {
    /** [hash] times [multiplier], plus the boolean's hash code. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Boolean): Int = hash * multiplier + value.hashCode()
}
