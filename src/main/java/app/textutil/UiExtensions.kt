/*
 * Collects small extensions used across the UI: Gson conversion, a guarded rotate animation,
 * child-view helpers, launching the web view activity, and primitive and location defaults. The
 * rotation helper keeps a weakly held set of views that are mid-animation, so a view animates
 * again only after its previous animation ends, and the set does not stop views from being
 * garbage-collected.
 */
@file:JvmName("UiExtensions")

package app.textutil

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.oblera.hasznaltauto.data.Location
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections
import java.util.WeakHashMap

fun Any.toJsonArray(): JsonArray {
    val gson = GsonBuilder().create()
    // asJsonArray throws unless the receiver serializes to a JSON array, so this fits only lists,
    // arrays and similar collections.
    return gson.toJsonTree(this).asJsonArray
}

fun String.Companion.defaultName() = ""

private val rotatingViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap<View, Boolean>())

fun ImageView.setRotationAnimated(rotation: Boolean, degree: Float = 180f) {
    // With the default 180, animating turns a view at 0 to 180 and back to 0; the direct path
    // instead assigns the value, so 0 becomes 180 and 180 becomes -180.
    val rotationAbsolute = if (this.rotation == 0f) {
        degree
    } else {
        -degree
    }
    when {
        !rotation -> this.rotation = rotationAbsolute
        // add returns false for a view that is already animating, so that call does nothing.
        rotatingViews.add(this) ->
            animate()
                    .rotationBy(rotationAbsolute)
                    .withEndAction(null)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            rotatingViews.remove(this@setRotationAnimated)
                        }
                    })
                    .setDuration(160)
                    .setInterpolator(LinearInterpolator())
                    .start()
    }
}

fun ViewGroup.getChildViews(): List<View> = (0 until childCount).map(this::getChildAt)

fun Context.openWebView(url: String, title: String) {
    // The activity is resolved from a fixed class-name string; the URL and title travel as string
    // extras.
    startActivity(Intent().setClassName(this, "com.oblera.hasznaltauto.view.WebViewActivity").apply {
        putExtra("IntentUrl", url)
        putExtra("IntentTitle", title)
    })
}

fun CompositeDisposable.addDisposable(disposable: Disposable) {
    add(disposable)
}

fun Double.Companion.defaultDouble() = 0.0

/**
 * start is inclusive and end exclusive, so (1, 3) shows children 1 and 2; indices outside
 * 0..childCount, or a start past the end, throw.
 */
fun ViewGroup.showChildren(start: Int, end: Int) =
        this.getChildViews()
                .subList(start, end)
                .forEach { it.visibility = View.VISIBLE }

fun Int.isOne(): Boolean = this == 1

fun Boolean.boolToInt(): Int = if (this) 1 else 0

/**
 * Passes longitude before latitude to the constructor; a null receiver gives null.
 */
fun android.location.Location?.toLocation(): Location? = if (this != null) {
    Location(longitude, latitude)
} else null
