/*
 * Turns a plain string into clickable text where chosen substrings act as links. It builds an
 * AnnotatedString that gives the whole text the base colour. Each hyperlink key is then underlined
 * in linkColor and tagged with a "URL" annotation that holds its mapped value. On a tap,
 * ClickableText gives back a character offset, and the annotation found at that offset is passed
 * on.
 */
package app.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/**
 * Shows text with the keys of hyperlinks styled as links. A tap on a link passes that key's
 * mapped value to onClick.
 */
@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    text: String,
    hyperlinks: Map<String, String>,
    style: TextStyle = MaterialTheme.typography.body1,
    color: Color = MaterialTheme.colors.onBackground,
    linkColor: Color = MaterialTheme.colors.primary,
    onClick: (String) -> Unit,
) {
    val annotatedString = AnnotatedString.Builder().apply {
        append(text)

        this.addStyle(
            style = SpanStyle(
                color = color,
                fontSize = style.fontSize,
            ),
            start = 0,
            end = text.length,
        )

        hyperlinks.forEach { (annotationText, link) ->
            val start = text.indexOf(annotationText)
            // Keys that do not occur in text are skipped. Because indexOf is used, only the first
            // occurrence of a key is linked. For example, the key "terms" in "Read terms and
            // terms" gives start 5 and end 10.
            if (start < 0) return@forEach
            val end = annotationText.length + start

            this.addStyle(
                SpanStyle(
                    color = linkColor,
                    fontSize = style.fontSize,
                    fontWeight = style.fontWeight,
                    textDecoration = TextDecoration.Underline,
                ),
                start,
                end,
            )
            // The "URL" tag must match the tag looked up in the click handler. Otherwise taps
            // would find no annotation and onClick would never run.
            this.addStringAnnotation(
                "URL",
                link,
                start,
                end,
            )
        }
    }.toAnnotatedString()

    // If links overlap at the tapped offset, only the first matching annotation is used. A tap
    // outside every link finds none and does nothing.
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        onClick = { clickPosition ->
            annotatedString.getStringAnnotations("URL", clickPosition, clickPosition)
                .firstOrNull()
                ?.let { url -> onClick(url.item) }
        },
    )
}
