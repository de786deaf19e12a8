package app.fetch

/** The companion of [FetchConfig]; nothing calls a member of it. */
object ReaderState

/** The companion of [ContentRange]; nothing calls a member of it. */
class ReaderColor
