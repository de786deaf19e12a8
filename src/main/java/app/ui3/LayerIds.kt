package app.ui3

/** Process-wide counter that view annotation layers take their ids from. */
var nextLayerId: Int = 0
