package app.compose.trace

/**
 * The location of an object: a group and, optionally, a data slot offset relative to that group.
 */
data class ObjectLocation(
    /** The group that holds the object. */
    val group: Int,

    /**
     * The data slot offset relative to the start of [group], or null if there is none.
     */
    val dataOffset: Int?,
)
