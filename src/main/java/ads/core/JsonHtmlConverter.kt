/*
 * Turns an ad body into a complete HTML document string. A JSON body is parsed with Gson into a
 * nested array tree, rendered recursively into markup, then wrapped; an HTML body skips parsing
 * and is only wrapped. Rendering shares one StringBuilder and one stack of closing tags across the
 * recursion: each nested array pushes its closing tag on entry and pops it on exit.
 */
package ads.core

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale

class JsonHtmlConverter {
    /**
     * Returns null for a null body; when wrap is true the body must be JSON markup, otherwise it
     * is treated as HTML and only wrapped.
     */
    fun toHtml(wrap: Boolean, adBody: String?): String? {
        return if (adBody != null) {
            if (wrap) {
                this.jsonToHtml(adBody)
            } else {
                this.wrapHtml(adBody)
            }
        } else {
            null
        }
    }

    private fun jsonToHtml(adBody: String): String {
        val tagStack = ArrayList<String>()
        val html = StringBuilder()
        val rootArray: JsonArray = this.parseJsonArray(adBody)

        this.appendElements(rootArray, html, tagStack)

        val htmlString = html.toString()
        return this.wrapHtml(htmlString)
    }

    /**
     * asJsonArray throws when the parsed root is not a JSON array, so the body must be the root
     * element array itself.
     */
    private fun parseJsonArray(json: String?): JsonArray {
        val gson = Gson()
        val jsonElement = gson.fromJson(json, JsonElement::class.java)
        return jsonElement.asJsonArray
    }

    private fun wrapHtml(html: String): String {
        return this.wrapInDocument(html)
    }

    private fun wrapInDocument(html: String): String {
        val wrapped = StringBuilder()
        // The lowercased, trimmed copy only detects existing document parts; the untouched html is
        // what gets appended, so "<BODY>hi</BODY>" becomes
        // <html><head></head><BODY>hi</BODY></html>.
        val trimmedHtml = html.lowercase(Locale.ROOT).trim().toString()

        if (trimmedHtml.contains("<!doctype") || trimmedHtml.contains("<html")) {
            wrapped.append(html)
        } else if (trimmedHtml.contains("<head")) {
            wrapped.append("<html>")
            wrapped.append(html)
            wrapped.append("</html>")
        } else if (trimmedHtml.contains("<body")) {
            wrapped.append("<html>")
            wrapped.append("<head>").append("</head>")
            wrapped.append(html)
            wrapped.append("</html>")
        } else {
            wrapped.append("<html>")
            wrapped.append("<head>").append("</head>")
            wrapped.append("<body>")
            wrapped.append(html)
            wrapped.append("</body>")
            wrapped.append("</html>")
        }

        return wrapped.toString()
    }

    // Each array is ["tag", {attributes}?, children...]; children are text or nested arrays.
    private fun appendElements(
        jsonArray: JsonArray,
        html: StringBuilder,
        tagStack: ArrayList<String>,
    ) {
        var index = 0
        for (element in jsonArray) {
            // Position 0 must hold the tag name; its closing tag is pushed now so the pop at the
            // end emits it after all children, e.g. ["p",{"class":"a"},"hi"] gives <p
            // class="a">hi</p>.
            if (element.isJsonPrimitive && index == 0) {
                val primitive = element.asJsonPrimitive
                val tag = primitive.asString

                tagStack.add("</$tag>")

                html.append("<").append(tag)
            } else if (element.isJsonObject && index == 1) {
                val tagAttributes = element.asJsonObject

                this.appendAttributes(tagAttributes, html)
                this.closeStartTag(html)
            } else if (element.isJsonPrimitive) {
                // A child at position 1 means there are no attributes, so the start tag is closed
                // before the child is written.
                if (index == 1) {
                    this.closeStartTag(html)
                }

                html.append(element.asJsonPrimitive.asString)
            } else if (element.isJsonArray) {
                if (index == 1) {
                    this.closeStartTag(html)
                }

                val child = element.asJsonArray
                this.appendElements(child, html, tagStack)
            }

            index++
        }

        // Only the tag name was present, so the start tag is still open; ["br"] yields <br></br>.
        if (index == 1) {
            this.closeStartTag(html)
        }

        val count = tagStack.size

        // The top entry belongs to this array, since every nested call has already popped its own.
        html.append(tagStack[count - 1])

        tagStack.removeAt(count - 1)
    }

    private fun appendAttributes(attributes: JsonObject, html: StringBuilder) {
        for (entry in attributes.entrySet()) {
            val key = entry.key
            val value = entry.value

            html.append(" ").append(key).append("=\"").append(value.asString).append("\"")
        }
    }

    private fun closeStartTag(html: StringBuilder) {
        // Checking the last character keeps a repeat call from adding a second >.
        val lastChar = html.substring(html.length - 1)
        if (lastChar != ">") {
            html.append(">")
        }
    }

    companion object {
    }
}
