/*
 * Makes reader.MiniReaderRepository available in this package under the same name.
 */
package app.minireader

typealias MiniReaderRepository = reader.MiniReaderRepository
