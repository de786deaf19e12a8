package colors

import androidx.datastore.preferences.core.Preferences

/** The preference key a colour is stored under, as text. */
class ColorKey(val key: Preferences.Key<String>)
