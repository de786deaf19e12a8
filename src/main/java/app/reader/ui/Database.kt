package app.reader.ui

import androidx.room.RoomDatabase
import androidx.room.withTransaction
import kotlin.reflect.KClass

/** The Room database as the DAO implementations see it. */
abstract class Database : RoomDatabase() {
    /** The type converter instance of [klass] that the database holds; fails when none is registered. */
    fun <T : Any> get(klass: KClass<T>): T = getTypeConverter(klass.java)!!
}

/** Runs [block] in a transaction of [database], suspending instead of blocking while it waits. */
suspend fun <R> performInTransactionSuspending(database: RoomDatabase, block: suspend () -> R): R =
    database.withTransaction(block)

/** Room's database under the obfuscated name the first commit's transaction helpers take it by. */
typealias z_2 = RoomDatabase
