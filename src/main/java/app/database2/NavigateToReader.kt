package app.database2

/** Navigation event that opens the reader for the file identified by [hashFile]. */
data class NavigateToReader(val hashFile: String) : NavigationEvent
