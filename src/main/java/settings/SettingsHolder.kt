package settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** Holds the store that settings are read from and written to. */
class SettingsHolder(val store: DataStore<Preferences>)
