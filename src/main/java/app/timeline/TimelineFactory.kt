package app.timeline

/** A range of timeline indexes, from [first] to [last] inclusive. */
class TimelineFactory(val first: Int, val last: Int)
