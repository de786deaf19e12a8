package timestamp

/** When something last happened, as the library rows label it: not at all, today, yesterday or on a date. */
sealed interface TimestampLabel {
    data object None : TimestampLabel

    data object Today : TimestampLabel

    data object Yesterday : TimestampLabel

    /** An older day, already formatted for display. */
    data class Date(val date: String) : TimestampLabel
}
