/*
 * Builds a clickable text span that, when tapped, passes the link and title to openWebView on the
 * activity.
 */
package app.textutil

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View

object LinkUtils {

fun createLinkSpan(activity: Activity, link: String, title: String): ClickableSpan {
    return object : ClickableSpan() {
        override fun onClick(widget: View) {
            activity.openWebView(link, title)
        }
    }
}
}
