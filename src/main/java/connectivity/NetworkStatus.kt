package connectivity

/* The network state the search shows, under the names the search gives it. */

/** The device is online; the same as app.library.StatusIdle. */
typealias OnlineStatus = app.library.StatusIdle

/** The device is offline; the same as app.library.StatusBusy. */
typealias OfflineStatus = app.library.StatusBusy
