/*
 * Drives HaWebViewClient.handle with three URLs against a handler that records into two lists.
 * Each call is checked twice: by the boolean it returns and by which list, if any, received the
 * URL. The lists keep call order, which the final equality checks rely on.
 */
package app.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import web.WebLinkHandler

/** J17: hzaweb:// links load in the page as https, web links load as they are, other schemes go outside. */
@RunWith(RobolectricTestRunner::class)
class HaWebViewClientTest {
    private val loaded = mutableListOf<String>()
    private val external = mutableListOf<String>()
    private val client = HaWebViewClient(object : WebLinkHandler {
        override fun loadPage(url: String) { loaded += url }
        override fun openExternalUrl(url: String) { external += url }
    })

    @Test
    fun linksGoWhereTheirSchemeSays() {
        assertTrue(client.handle("hzaweb://www.example.hu/adatvedelem"))
        // false leaves the load to the WebView itself, so this URL appears in neither list.
        assertFalse(client.handle("https://www.example.hu/"))
        assertTrue(client.handle("tel:+3611234567"))
        assertEquals(listOf("https://www.example.hu/adatvedelem"), loaded)
        assertEquals(listOf("tel:+3611234567"), external)
    }
}
