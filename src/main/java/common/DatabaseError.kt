package common

/**
 * An error in setting up or using the database.
 */
class DatabaseError(message: String, cause: Exception?) : RuntimeException(message, cause)
