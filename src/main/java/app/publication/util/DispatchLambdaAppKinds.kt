package app.publication.util

import publication.CollectionItem
import publication.PublicationItem

/**
 * The caseId picks one branch per call. This copy keeps the kinds the app builds; the first commit's
 * DispatchLambda.kt, with every kind, is skipped by the build (split-out.txt).
 */
class DispatchLambda(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (this.caseId) {
            3 -> (value as MenuItem2).let { (it as? CollectionItem)?.let { c -> c.idCollection } }
            8 -> {
                // Column 0 is the only column the query selects. The statement is closed in
                // finally, even if a read fails partway.
                val statement = (value as t8.a_2).m0("SELECT passphrase FROM passphrases")
                val passphrases = ArrayList<Any?>()
                try {
                    while (statement.g0()) {
                        passphrases.add(statement.P(0))
                    }
                } finally {
                    statement.close()
                }
                passphrases
            }
            18 -> (value as PublicationItem).id
            else -> throw IllegalArgumentException("No lambda of kind $caseId")
        }
    }
}
