package app.time

/** The companion that Clock.Companion names; it holds no state. */
object ClockCompanion
