package app.collections.di

import androidx.room.RoomDatabase
import app.dao.UserPrefs

/**
 * [UserPrefs] implementation holding the Room database.
 */
class ReadingSessionDaoImpl(val db: RoomDatabase) : UserPrefs
