/*
 * Stores and reads strings, booleans and a free-game counter in the private "piece" preferences
 * file, with writes saved asynchronously through apply.
 */
package he.chu.yang.util

import android.content.Context
import android.content.SharedPreferences
import he.chu.yang.App

object SpUtil {

    fun getSp(): SharedPreferences {
        return App.getContext().getSharedPreferences("piece", Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? {
        // A key that was never stored returns an empty string, not null.
        return App.getContext().getSharedPreferences("piece", Context.MODE_PRIVATE).getString(key, "")
    }

    fun putString(key: String, value: String) {
        getSp().edit().putString(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        getSp().edit().putBoolean(key, value).apply()
    }

    fun getFreeGameCount(): Int {
        // Gives 3 until updateInt first stores a count.
        return App.getContext().getSharedPreferences("piece", Context.MODE_PRIVATE).getInt("freeCount", 3)
    }

    /**
     * Replaces the stored count with the value given.
     */
    fun updateInt(value: Int) {
        App.getContext().getSharedPreferences("piece", Context.MODE_PRIVATE).edit().putInt("freeCount", value).apply()
    }

}
