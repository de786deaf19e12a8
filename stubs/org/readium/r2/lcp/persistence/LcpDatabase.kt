// Replacement for Readium written for this project: the LCP licence database (Room).
package org.readium.r2.lcp.persistence

import androidx.room.RoomDatabase

/**
 * The Room database in which LCP keeps licences and passphrases; one instance is shared (l).
 * It is only opened once the LCP library is available, which this build does not have.
 */
public abstract class LcpDatabase : RoomDatabase() {

    /** The data access object of the licence and passphrase tables. */
    public abstract fun v(): LcpDao

    public companion object {
        @Volatile
        public var l: LcpDatabase? = null
    }
}

/**
 * Data access of the LCP licence and passphrase tables.
 */
public interface LcpDao
