package app.database2

/** The reader settings repository, as the component provides it. */
interface SyncTask
