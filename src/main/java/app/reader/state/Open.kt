/*
 * Reader state that carries the hash of the file to open.
 */
package app.reader.state

data class Open(
    val hashFile: String
): ReaderState()
