package collect

object EntryChecks {
    /** A map entry may have neither a null key nor a null value. */
    @JvmStatic
    fun checkEntry(key: Any?, value: Any?) {
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        }
        if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }
}
