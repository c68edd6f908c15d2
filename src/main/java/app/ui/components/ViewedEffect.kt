/*
 * Lifecycle-bound side effect for screen-view tracking in Compose.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Calls onViewed each time the screen is shown (every ON_RESUME of its lifecycle owner). */
@Composable
fun ViewedEffect(onViewed: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer call the newest onViewed without re-registering on
    // each recomposition.
    val currentOnViewed = rememberUpdatedState(onViewed)
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) currentOnViewed.value()
        }
        // addObserver replays the events up to the current state, so a screen that is already
        // resumed gets onViewed at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the composable leaves or the owner changes, so a later
        // owner never receives a stale observer.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
