package errors

/** The error behind a redirect that could not be followed. */
interface ZipCentralEntry : ReaderCoroutineBlock
