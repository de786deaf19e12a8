package kk

/** Function1, under the name its callers in this package use. */
typealias ResultCallback = kk.l_2
