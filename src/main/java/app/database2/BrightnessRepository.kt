package app.database2

/** The store of the reader's screen brightness. */
interface BrightnessRepository
