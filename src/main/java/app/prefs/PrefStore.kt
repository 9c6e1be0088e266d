/*
 * Wraps one SharedPreferences instance for the preference observers.
 */
package app.prefs

import android.content.SharedPreferences

class PrefStore(val preferences: SharedPreferences)
