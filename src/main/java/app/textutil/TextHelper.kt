/*
 * Helpers for form input, joining lists, Hungarian text and HTML links in a TextView. The
 * validation helpers set an error on a TextInputLayout and return false, and clearErrorOnType
 * removes that error on the next edit, so the two work as a pair. Search text goes through
 * normalizeForSearch, which lowercases, can strip whitespace, and then folds accented letters to
 * plain ones. HTML from a string resource is parsed, and each URLSpan in it is replaced by a
 * UrlOpenSpan that opens the link through openWebView.
 */
package app.textutil

import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.oblera.hasznaltauto.R
import com.oblera.hasznaltauto.data.KeyValue
import java.time.LocalTime
import java.util.Locale

object TextHelper {

    @JvmStatic
    fun TextInputEditText.clearErrorOnType(textInputLayout: TextInputLayout) {
        // Any edit, of any size, clears the layout error, so a message set by validateEmail or
        // requireNonEmpty stays only until the user types.
        this.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                textInputLayout.error = null
            }
        })
    }

    @JvmStatic
    fun joinStrings(strings: List<String>, maxResults: Int): String {
        if (strings.isEmpty()) {
            return ""
        }

        val sb = StringBuilder()
        var len = 0
        for (str in strings) {
            // A maxResults of 0 means no limit. Otherwise len counts the items already added, so
            // [a, b, c] with a limit of 2 gives "a, b".
            if (maxResults != 0 && len++ >= maxResults) {
                break
            }
            sb.append(str)
            sb.append(", ")
        }
        // Drops the trailing ", " left after the last item.
        return sb.substring(0, sb.length - 2)
    }

    @JvmStatic
    fun joinKeyValues(keyValues: List<KeyValue>, maxResults: Int): String {
        if (keyValues.isEmpty()) {
            return ""
        }

        val sb = StringBuilder()
        var len = 0
        // Only the value of each KeyValue is joined; the key is ignored.
        for ((_, value) in keyValues) {
            if (maxResults != 0 && len++ >= maxResults) {
                break
            }
            sb.append(value)
            sb.append(", ")
        }
        return sb.substring(0, sb.length - 2)
    }

    private fun foldAccentChar(c: Char): Char {
        // Only lowercase letters are mapped, which is why callers lowercase the text before
        // folding.
        return when (c) {
            'é', 'ë', 'è' -> 'e'
            'á', 'ä', 'à' -> 'a'
            'ű', 'ú', 'ü', 'û', 'ù' -> 'u'
            'ő', 'ó', 'ö', 'ô', 'õ', 'ò' -> 'o'
            'í', 'ï', 'ì' -> 'i'
            'š' -> 's'
            else -> c
        }
    }

    private fun foldAccents(str: String): String {
        // Each char maps to exactly one char, so the result has the same length as the input.
        val chars = CharArray(str.length)
        for (i in str.indices) {
            chars[i] = foldAccentChar(str[i])
        }
        return String(chars)
    }

    @JvmStatic
    fun TextView.setHtmlTextResource(@StringRes text: Int, makeLinksClickable: Boolean = true) {
        this.text = HtmlCompat.fromHtml(context.getString(text), HtmlCompat.FROM_HTML_MODE_COMPACT)
        wrapUrlSpans(this, makeLinksClickable)
    }

    private fun wrapUrlSpans(textView: TextView, makeLinksClickable: Boolean) {
        val text = textView.text
        val s: Spannable = SpannableStringBuilder.valueOf(text)
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val wrapper = UrlOpenSpan(span)
            // The wrapper gets the same range before the URLSpan is removed. URLSpan is itself
            // clickable, so if it stayed, LinkMovementMethod would run both click handlers.
            s.setSpan(wrapper, s.getSpanStart(span), s.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            s.removeSpan(span)
        }
        textView.text = s
        if (makeLinksClickable) {
            // Without LinkMovementMethod, the TextView does not pass taps on to ClickableSpans.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    @JvmStatic
    fun capitalizeWord(word: String): String {
        var result = ""
        if (word.isNotEmpty()) {
            // Hungarian multi-letter consonants are returned as a whole
            val words = listOf("Cs", "Dzs", "Dz", "Gy", "Ly", "Ny", "Sz", "Ty", "Zs")
            // This returns only the leading letter or digraph, not the whole word: "szabó" gives
            // "Sz" and "anna" gives "A". find takes the first match, so "Dzs" must come before
            // "Dz".
            result = words.find { str -> word.startsWith(str, true) }.orEmpty()
            if (result.isEmpty()) {
                result = Character.toUpperCase(word.first()).toString()
            }
        }
        return result
    }

    @JvmStatic
    fun validateEmail(email: TextInputLayout) : Boolean {
        // editText must be present or this throws. Chars up to and including space are trimmed
        // before matching.
        val inputText = email.editText!!.text.toString().trim { it <= ' ' }
        return if (!inputText.matchesEmailPattern()) {
            email.error = email.context.getString(R.string.error_invalid_email)
            false
        } else {
            true
        }
    }

    private fun String.matchesEmailPattern() : Boolean {
        return androidx.core.util.PatternsCompat.EMAIL_ADDRESS.matcher(this.trim { it <= ' ' }).matches()
    }

    @JvmStatic
    fun requireNonEmpty(vararg inputLayouts : TextInputLayout) : Boolean {
        var result = true
        for (layout in inputLayouts) {
            // The loop checks every layout without stopping, so all empty fields get an error at
            // once. Text made only of whitespace counts as filled.
            if (TextUtils.isEmpty(layout.editText!!.text)) {
                layout.error = layout.context.getString(R.string.error_field_required)
                result = false
            }
        }
        return result
    }

    @JvmStatic
    fun formatThousands(value: String): String {
        try {
            // Whitespace is removed first, so "1 234 567" parses to 1234567 and is regrouped with
            // the Hungarian locale's separator. Input that cannot be parsed is returned unchanged.
            return String.format(Locale("hu", "HU"), "%,d",
                stripWhitespaceLower(value.trim { it <= ' ' }).toLong())
        } catch (nfe: NumberFormatException) {
            return value
        } catch (npe: NullPointerException) {
            return value
        }
    }

    @JvmStatic
    fun normalizeForSearch(text: String?, ignoreWhitespace: Boolean): String {
        return when {
            text == null -> ""
            // Lowercasing happens before foldAccents because foldAccents only maps lowercase
            // letters.
            ignoreWhitespace -> foldAccents(stripWhitespaceLower(text))
            else -> foldAccents(text.lowercase(Locale.ROOT))
        }
    }

    @JvmStatic
    fun stripWhitespaceLower(str: String) = str.replace("\\s+".toRegex(), "").lowercase(Locale.ROOT)

    /**
     * Expects an ISO time such as "10:15" and throws DateTimeParseException otherwise.
     */
    fun String.parseDate(): LocalTime = LocalTime.parse(this)

    class UrlOpenSpan(private val span: URLSpan) : ClickableSpan() {

        override fun onClick(widget: View) {
            // Opens the wrapped span's URL, passing an empty second argument.
            widget.context.openWebView(span.url, "")
        }
    }

}
