/*
 * Wraps the private "WomenFitness" shared preferences file with typed getters that take defaults
 * and setters that write through apply.
 */
package app.core

import android.content.Context

class PreferenceStore(context: Context) {
  private val prefs = context.getSharedPreferences("WomenFitness", Context.MODE_PRIVATE)
  /**
   * Exposes the same SharedPreferences instance for callers that need direct access.
   */
  @JvmField val preferences = prefs

  fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

  fun getInt(key: String, defaultValue: Int): Int {
    // Only this getter takes a lock on the class object, and writers do not share it.
    synchronized(PreferenceStore::class.java) {
      return prefs.getInt(key, defaultValue)
    }
  }

  fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

  fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)


  /**
   * Nullable because SharedPreferences.getString is declared to return a nullable String.
   */
  fun getString(key: String, def: String): String? = prefs.getString(key, def)

  fun putBoolean(key: String, value: Boolean) {
    // apply updates memory at once and writes to disk asynchronously, reporting no failure.
    prefs.edit().putBoolean(key, value).apply()
  }

  fun putInt(key: String, value: Int) {
    prefs.edit().putInt(key, value).apply()
  }

  fun putString(key: String, value: String) {
    prefs.edit().putString(key, value).apply()
  }
}
