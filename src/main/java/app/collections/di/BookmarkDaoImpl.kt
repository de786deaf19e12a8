package app.collections.di

import androidx.room.RoomDatabase
import app.dao.UserSettings

/**
 * [UserSettings] implementation holding the Room database.
 */
class BookmarkDaoImpl(val db: RoomDatabase) : UserSettings
