package app.preferences

/** The key of one value in a preferences store. */
typealias PreferenceKey<T> = androidx.datastore.preferences.core.Preferences.Key<T>
