package club.calveto

import androidx.datastore.preferences.core.booleanPreferencesKey

/**
 * Key for storing whether the content has been displayed.
 */
val DISPLAYED_KEY = booleanPreferencesKey("displayed")
