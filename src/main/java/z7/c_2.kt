package z7

import y5.b_2

/** A cue with the time span in which it shows (microseconds). */
class c_2(@JvmField val a: b_2, @JvmField val b: Long, @JvmField val c: Long)
