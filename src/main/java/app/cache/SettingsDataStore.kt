package app.cache

import javax.inject.Qualifier

/** Marks the "settings" preferences data store, apart from the "cache" one. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SettingsDataStore
