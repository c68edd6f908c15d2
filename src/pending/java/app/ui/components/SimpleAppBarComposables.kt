package app.ui.components

import C.E_2
import P.b_2
import R.m_2
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Shared composable lambdas used with SimpleAppBar.
object SimpleAppBarComposables {
    val lambda1: @Composable E_2.() -> Unit = {}

    val lambda2: @Composable () -> Unit = {
        SimpleAppBar(title = "Simple app bar", onClick = {})
    }

    val lambda3: @Composable () -> Unit = {
        Icon(
            m_2.a(b_2.a.a()),
            contentDescription = null,
            tint = Color.f()
        )
    }

    /**
     * Wraps lambda3 in an IconButton whose click does nothing. It is passed as endAction in
     * lambda5.
     */
    val lambda4: @Composable E_2.() -> Unit = {
        IconButton(
            onClick = {},
            content = lambda3
        )
    }

    /**
     * Variant with a subtitle and a trailing action. lambda2 is the same bar with neither.
     */
    val lambda5: @Composable () -> Unit = {
        SimpleAppBar(
            title = "Simple app bar",
            subtitle = "With subtitle",
            endAction = lambda4,
            onClick = {}
        )
    }
}
