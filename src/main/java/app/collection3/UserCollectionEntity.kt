/*
 * Row model for one user collection, as read from the collections table.
 */
package app.collection3

import java.time.Instant

data class UserCollectionEntity(
    val id: String,
    val name: String,
    val iconId: Int,
    val createdAt: Instant
)
