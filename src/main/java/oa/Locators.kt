package oa

/** A location in a publication, under the name the reader's listeners take it by. */
typealias b_2 = app.locator.SimpleLocatorData
