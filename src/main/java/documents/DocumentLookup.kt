package documents

import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot

/** The document stored under [id] in [collection], or null when there is none. */
fun findDocumentById(collection: CollectionRef, id: String): DocumentSnapshot? = collection.getDocument(id)
