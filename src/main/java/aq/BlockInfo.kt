package aq

/** A recorded block that takes effect after [until] (epoch milliseconds). */
data class BlockInfo(val until: Long, val offlineExpired: Boolean)
