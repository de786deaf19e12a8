package material

/** Sizes of list rows, in dp as plain floats. */
object ListItemSizes {
    /** The height of a one-line Material list item. */
    @JvmField
    val minHeight: Float = 56f
}
