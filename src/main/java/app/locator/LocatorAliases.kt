package app.locator

/** The locator of a reading position, under the name the slider navigation uses. */
typealias b_2 = SimpleLocatorData

/** The locator of a reading position, under the name the chapter lookup uses. */
typealias ReadingPosition = SimpleLocatorData
