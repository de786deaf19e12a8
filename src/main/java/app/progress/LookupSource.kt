package app.progress

/**
 * The synced store of file states (reading positions) that the reader repository is given.
 */
interface LookupSource
