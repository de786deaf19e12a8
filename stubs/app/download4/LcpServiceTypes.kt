// Stand-in for the parts of Readium's LCP service that the licence download and validation run
// on: they live on liblcp, the native LCP library this build does not ship, and the LCP container
// makes them only when liblcp is present, so here they are never made.
package app.download4

import androidx.room.RoomDatabase

/** The tables of the LCP database that one repository reads, with the [database] they are in. */
class LcpTables(val database: RoomDatabase) {
    /** The database, under the name the passphrase store uses. */
    val db: RoomDatabase get() = database
}

/** The licence and passphrase repositories of the LCP database. */
class PublicationSource(val dao: LcpTables, val passphraseDao: LcpTables)

/** The licences the LCP service has downloaded publications for. */
class PublicationRepository(val dao: LcpTables)

/** The certificate revocation list the LCP service checks licences against. */
class DownloadSettings

/** Where the LCP service got a licence from. */
class DownloadSource

/** A request the LCP service sends to a licence's status or register link. */
class DownloadRequest
