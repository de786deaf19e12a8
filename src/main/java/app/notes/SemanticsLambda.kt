/*
 * Runs one of several actions chosen by tag, using id and subtitle as its two strings. Tags 0, 3,
 * 4 and any other value pass text to u0_2 on a c3.p receiver. Tag 1 deletes a row from
 * publication_collection_cross_ref. Tag 2 ignores its argument and returns a PublicationEntry.
 */
package app.notes

import c3.u0_2
import reader.PublicationEntry

class SemanticsLambda(val id: String?, val subtitle: String?, val tag: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (tag) {
            0 -> {
                val receiver = p1 as c3.p
                // A null is written as the text null, so id A with a null subtitle gives A null.
                u0_2.h(receiver, "$id $subtitle")
                return Unit
            }
            1 -> {
                val publicationId = id
                val collectionId = subtitle
                val connection = p1 as t8.a_2
                val statement = connection.m0("DELETE FROM publication_collection_cross_ref WHERE publicationId = ? AND collectionId = ?")
                try {
                    // Both values are forced with !!, so a null throws before g0 runs. The finally
                    // block still closes the statement.
                    statement.y(1, publicationId!!)
                    statement.y(2, collectionId!!)
                    statement.g0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            2 -> {
                return PublicationEntry(id, subtitle)
            }
            3 -> {
                val receiver = p1 as c3.p
                // A null id becomes empty, while a null subtitle is appended as null. For example,
                // id null and subtitle x gives x.
                u0_2.l(receiver, (id ?: "") + subtitle)
                return Unit
            }
            4 -> {
                val receiver = p1 as c3.p
                u0_2.h(receiver, id)
                u0_2.j(receiver, 0)
                val description = subtitle
                // The description call is skipped when subtitle is null.
                if (description != null) {
                    u0_2.l(receiver, description)
                }
                return Unit
            }
            else -> {
                val receiver = p1 as c3.p
                u0_2.h(receiver, "$id $subtitle")
                return Unit
            }
        }
    }
}
