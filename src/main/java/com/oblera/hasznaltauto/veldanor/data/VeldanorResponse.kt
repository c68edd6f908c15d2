/*
 * Gson maps one banner response into this class: a content type string, plus fields that only some
 * types use, such as the image URL, button text, HTML source, click URL and page width. The type
 * checks compare the raw string case-sensitively, so a null or differently cased type matches none
 * of them.
 */
package com.oblera.hasznaltauto.veldanor.data

import com.google.gson.annotations.SerializedName

data class VeldanorResponse(
    @field:SerializedName(NODE_URL) val url: String?,
    @field:SerializedName(NODE_TYPE) private val type: String?,
    @field:SerializedName(NODE_WIDTH) val width: String?,
    @field:SerializedName(NODE_HEIGHT) private val height: String?,
    @field:SerializedName(NODE_TEXT) val text: String?,
    @field:SerializedName(NODE_IMAGE) val image: String?,
    @field:SerializedName(NODE_SRC) val src: String?,
    @field:SerializedName(NODE_TRACKING) private val tracking: String?,
    @field:SerializedName(NODE_POSITION) private val position: Int?,
    @field:SerializedName(NODE_CUSTOM_TRACKING_URL) val customTrackingURL: String?
) {

    fun isText(): Boolean = type.equals("TEXT")

    fun isImage(): Boolean = type.equals("IMAGE")

    /**
     * True for both "HTML" and "MARKUP". isMarkup then separates the two when the HTML is built.
     */
    fun isHtmlOrMarkup(): Boolean =
        type.equals("HTML") || isMarkup()

    fun isMarkup(): Boolean =
        type.equals("MARKUP")

    companion object {
        // JSON key names that the SerializedName annotations above bind to the constructor
        // properties.
        private const val NODE_URL = "url"
        private const val NODE_TYPE = "type"
        private const val NODE_IMAGE = "image"
        private const val NODE_TEXT = "text"
        private const val NODE_SRC = "src"
        private const val NODE_WIDTH = "width"
        private const val NODE_HEIGHT = "height"
        private const val NODE_POSITION = "position"
        private const val NODE_CUSTOM_TRACKING_URL = "customTrackingURL"
        private const val NODE_TRACKING = "tracking"
    }
}
