package app.database2

/** A one-off navigation that the main screen performs. */
interface NavigationEvent
