/*
 * Stores one user id under the key user_id in a private SharedPreferences file.
 */
package ads.core

import android.content.Context
import android.content.SharedPreferences

class UserIdStore(private val context: Context) {
    private var prefs: SharedPreferences = this.context.getSharedPreferences("veldanor", 0)

    fun getUserId(): String {
        // Returns an empty string when nothing is stored; hasUserId tells that apart from a stored
        // empty id.
        return this.prefs.getString("user_id", "")!!
    }

    fun setUserId(userId: String) {
        this.prefs.edit().putString("user_id", userId).apply()
    }

    fun hasUserId(): Boolean {
        return this.prefs.contains("user_id")
    }

    companion object {
    }
}
