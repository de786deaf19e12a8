/*
 * Gives app.chapters.Chapter its name in this package as well.
 */
package app.readerdata

typealias Chapter = app.chapters.Chapter
