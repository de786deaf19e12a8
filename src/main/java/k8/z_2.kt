package k8

/** RoomDatabase under the obfuscated name the first commit uses. */
typealias z_2 = androidx.room.RoomDatabase
