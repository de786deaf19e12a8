package persistence

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/** Builds Room databases, under the name the LCP container uses. */
object DatabaseFactory {
    /** A builder of the database [klass] stored under [name]. */
    @JvmStatic
    fun <T : RoomDatabase> builder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Room.databaseBuilder(context, klass, name)
}
