package app.time

/** The companion that TimeSources.Companion names; it holds no state. */
class TimeSourcesCompanion
