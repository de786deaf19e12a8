package time

/** kotlinx-datetime's Instant, under the name Readium's Instant wraps it by. */
typealias TimeInstant = kotlinx.datetime.Instant
