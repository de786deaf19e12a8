package app.range

/** The bytes from start (inclusive) to end (exclusive); the same as app.io.ByteRange. */
typealias ByteRange = app.io.ByteRange
