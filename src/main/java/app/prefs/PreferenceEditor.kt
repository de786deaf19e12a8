package app.prefs

/** Preferences that an edit block changes; the same as DataStore's MutablePreferences. */
typealias PreferenceEditor = androidx.datastore.preferences.core.MutablePreferences
