/*
 * Fade helpers that share one duration; each cancels the view's running animation before starting
 * its own.
 */
package animation

import android.view.View

/** Short fade animations of views. */
object ViewAnimations {
    private const val DURATION = 200L

    /** Fades the view in (alpha 0 → 1); it stays laid out while hidden. */
    @JvmStatic
    fun showAlpha(view: View) {
        // Cancelling first also stops a running hide from reaching its end action, which would
        // make the view invisible after this fade-in.
        view.animate().cancel()
        view.animate().alpha(1f).setDuration(DURATION).start()
    }

    /** Fades the view out (alpha → 0); it stays laid out. */
    @JvmStatic
    fun hideAlpha(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION).start()
    }

    /** Makes the view visible and fades it in. */
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
        showAlpha(view)
    }

    /** Fades the view out, then hides it. */
    @JvmStatic
    fun hide(view: View) {
        view.animate().cancel()
        // INVISIBLE rather than GONE, so the layout keeps the view's space; the end action runs
        // only if the fade ends uncancelled.
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.INVISIBLE }.start()
    }
}
