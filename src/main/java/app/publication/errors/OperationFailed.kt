/*
 * Reader error carrying a plain failure message, exposed to Java as a field.
 */
package app.publication.errors

data class OperationFailed(@JvmField val errorMessage: String) : ReaderError()
