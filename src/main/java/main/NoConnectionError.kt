package main

/** The error event the main view model emits when a deep link can't be opened for want of a connection. */
data object NoConnectionError
