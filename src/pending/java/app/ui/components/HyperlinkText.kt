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
 * Shows fullText with the keys of hyperLinks styled as links. A tap on a link passes that key's
 * mapped value to onLinkClick.
 */
@Composable
fun HyperlinkText(
    modifier: Modifier = Modifier,
    fullText: String,
    hyperLinks: Map<String, String>,
    textStyle: TextStyle = MaterialTheme.typography.c(),
    highlightTextColor: Color = MaterialTheme.colors.i(),
    underlineTextColor: Color = MaterialTheme.colors.l(),
    onLinkClick: (String) -> Unit,
) {
    val annotatedString = AnnotatedString.Builder().apply {
        append(fullText)

        this.addStyle(
            style = SpanStyle(
                color = highlightTextColor,
                fontSize = textStyle.l(),
            ),
            start = 0,
            end = fullText.length,
        )

        hyperLinks.forEach { (annotationText, link) ->
            val start = fullText.indexOf(annotationText)
            val end = annotationText.length + start

            this.addStyle(
                SpanStyle(
                    color = underlineTextColor,
                    fontSize = textStyle.l(),
                    fontWeight = textStyle.fontWeight,
                    textDecoration = TextDecoration.d(),
                ),
                start,
                end,
            )
            // The "URL" tag must match the one queried in onClick. Otherwise no annotation is
            // found and taps do nothing.
            this.addStringAnnotation(
                "URL",
                link,
                start,
                end,
            )
        }
    }.toAnnotatedString()

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = textStyle,
        onClick = { clickPosition ->
            annotatedString.getStringAnnotations("URL", clickPosition, clickPosition)
                .firstOrNull()
                ?.let { url -> onLinkClick(url.e()) }
        },
    )
}
