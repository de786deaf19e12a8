package app.library

import app.status.LoadingStatus

/** Nothing loaded yet. */
data object StatusNone : LoadingStatus

/** Loading runs and has nothing to show yet. */
data object StatusEmpty : LoadingStatus

/** The list is loaded. */
data object StatusLoaded : LoadingStatus

/** The network state the library shows: [StatusIdle] or [StatusBusy]. */
sealed interface FormStatus

/** No connectivity check is failing while the library is shown. */
data object StatusIdle : FormStatus

/** A connectivity check of a running session is under way or failed. */
data object StatusBusy : FormStatus

/** The state of the library's database. */
sealed interface ChunkLocation

/** The database is not busy. */
data object DataBaseIdle : ChunkLocation
