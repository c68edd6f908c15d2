/*
 * Resolves the base URL anew on every call, from the trimmed system property or the built-in
 * default.
 */
package ads.core

/**
 * The ad server's base URL: the built-in address unless the system property
 * "hasznaltauto.ad.url" points elsewhere (runs and tests set it to a local stand-in).
 */
object AdServerUrl {
    const val PROPERTY = "hasznaltauto.ad.url"
    private const val DEFAULT_URL = "https://ad.veldanor.net/"

    fun resolve(): String {
        val url = System.getProperty(PROPERTY)?.trim()
        // A blank or whitespace-only property counts as unset.
        if (url.isNullOrEmpty()) return DEFAULT_URL
        // Appends a missing trailing slash, so relative paths resolve under the base.
        return if (url.endsWith("/")) url else "$url/"
    }
}
