package app.database2

/** The note repository, as the reader takes it. */
interface NextSearchContinuation
