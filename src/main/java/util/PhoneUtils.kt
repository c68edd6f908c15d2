/*
 * Cleans ad phone numbers and starts the dialler with one.
 */
package util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Phone numbers of the ads: cleaning them up and opening the dialler. */
object PhoneUtils {
    /** Keeps the digits and a leading "+"; drops spaces, dashes, brackets and slashes. */
    @JvmStatic
    fun normalize(phone: String): String {
        val trimmed = phone.trim()
        val digits = trimmed.filter { it.isDigit() }
        // Only a "+" at the very start survives: "+36 (1) 234-5678" becomes "+3612345678", and
        // "06/30 123" becomes "0630123".
        return if (trimmed.startsWith("+")) "+$digits" else digits
    }

    /** Opens the dialler with the number filled in; false when no app can dial. */
    @JvmStatic
    fun dial(context: Context, phone: String): Boolean {
        // NEW_TASK lets a non-Activity context start the dialler.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
