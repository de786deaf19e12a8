package app.renrovan

/**
 * The synced store of LCP rights snapshots that the copy limiter is given.
 */
interface ThumbnailSource
