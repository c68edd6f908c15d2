/*
 * Provides a Compose State telling whether EmojiCompat emoji are ready. It caches that state once
 * EmojiCompat is configured and replaces it with a constant or a no-support state when
 * initialization finishes.
 */
package app.text

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat

private class EmojiState : EmojiStateSource {
    private var state: State<Boolean>? =
        if (EmojiCompat.isConfigured()) {
            createState()
        } else {
            null
        }

    override fun currentState(): State<Boolean> {
        // The fallback is not cached, so a configuration made later is still picked up.
        return state ?: if (EmojiCompat.isConfigured()) {
            createState().also {
                state = it
            }
        } else {
            NoEmojiSupport.state()
        }
    }

    private fun createState(): State<Boolean> {
        val emoji2Init = EmojiCompat.get()
        if (emoji2Init.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return ConstantState(true)
        }
        val mutableState = mutableStateOf(false)
        emoji2Init.registerInitCallback(
            object :
                EmojiCompat.InitCallback() {
                override fun onFailed(e: Throwable?) {
                    // Only the cached field changes, so a mutable state already handed out stays
                    // false.
                    state = NoEmojiSupport.state()
                }

                override fun onInitialized() {
                    mutableState.value = true
                    state = ConstantState(true)
                }
            },
        )
        return mutableState
    }
}
