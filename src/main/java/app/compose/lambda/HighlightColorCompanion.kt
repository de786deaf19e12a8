package app.compose.lambda

/** The companion of [HighlightColor]: the colour of a synced colour id. */
class HighlightColorCompanion {
    /** The colour whose index is [id] (0 Orange, 1 Green, 2 Blue, 3 Purple); any other id gives Orange, the first colour. */
    fun fromId(id: Int): HighlightColor = when (id) {
        GreenHighlightColor.INSTANCE.index -> GreenHighlightColor.INSTANCE
        BlueHighlightColor.INSTANCE.index -> BlueHighlightColor.INSTANCE
        PurpleHighlightColor.INSTANCE.index -> PurpleHighlightColor.INSTANCE
        else -> OrangeHighlightColor.INSTANCE
    }
}
