/*
 * Implementers choose per URL; the interface holds no state or routing rule.
 */
package web

/** What the in-app web page does with a tapped link: load it here or hand it to another app. */
interface WebLinkHandler {
    fun loadPage(url: String)

    fun openExternalUrl(url: String)
}
