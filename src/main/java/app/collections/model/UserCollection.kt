package app.collections.model

import java.time.Instant

/**
 * Domain model for a user collection.
 */
data class UserCollection(
    val id: String,
    val name: String,
    val iconId: Int,
    val createdAt: Instant
)
