/*
 * Implements Result as a failed outcome that keeps the exception which caused it.
 */
package app.replication

class Failure(val exception: Exception) : Result
