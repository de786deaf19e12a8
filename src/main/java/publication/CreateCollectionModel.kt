/*
 * Carries the name and icon id for a new collection.
 */
package publication

data class CreateCollectionModel(
    val name: String,
    val iconId: Int,
)
