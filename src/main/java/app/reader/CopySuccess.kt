/*
 * An allowed copy's text, and the characters still left to copy (null when unlimited).
 */
package app.reader

data class CopySuccess(val text: String, val charactersLeft: Int?) : CopyResult()
