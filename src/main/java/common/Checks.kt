package common

/** Guava's argument and state checks, under the name the app's helpers call them by. */
typealias Checks = com.google.common.base.Preconditions
