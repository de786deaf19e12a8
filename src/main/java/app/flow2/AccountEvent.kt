package app.flow2

/** One-off events of the account screen. */
sealed interface AccountEvent {
    /** Opens the licence agreement page at [url]. */
    data class NavigateLicenseAgreement(val url: String) : AccountEvent
}
