package e5

/* DataStore's preference classes, under the names the code uses for them. */

typealias Preferences = androidx.datastore.preferences.core.Preferences

typealias PreferenceDataStoreFactory = androidx.datastore.preferences.core.PreferenceDataStoreFactory

/** Preferences that an edit block changes. */
typealias b_2 = androidx.datastore.preferences.core.MutablePreferences
