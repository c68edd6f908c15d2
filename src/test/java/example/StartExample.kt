/*
 * Runs the application's start under Robolectric with native graphics, with AppServerRule serving
 * the backend. The launch activity is run until it finishes, and the activity it started is then
 * built from the recorded intent. The main looper runs in short steps so loading can settle.
 * Visible texts are then collected recursively and the decor view is drawn into a PNG.
 */
package example

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.oblera.hasznaltauto.application.AppServerRule
import com.oblera.hasznaltauto.application.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start example (Robolectric is the host): starts the stub server, launches the
 * launcher activity with the real application, follows it to the first screen, prints the texts
 * that screen shows and saves a screenshot to app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {
    @get:Rule
    val app = AppServerRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val splash = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)).setup().get()
        // The splash's started intent is read only once the splash is finishing.
        app.idleUntil { splash.isFinishing }
        val next = shadowOf(splash).nextStartedActivity
        // The activity class is loaded by name from the intent's component, so whichever activity
        // the splash chose is the one built. The cast is unchecked because Class.forName returns
        // an untyped class.
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        // 50 rounds of 100 ms of looper time plus 20 ms of real sleep give 5 s of simulated time.
        // This lets background work finish and post its results to the main thread.
        repeat(50) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(20) }

        println("First screen: ${screen.javaClass.simpleName}")
        texts(screen.window.decorView).forEach { println("  $it") }

        val root = screen.window.decorView
        // coerceAtLeast(1) keeps createBitmap from getting a zero width or height when the decor
        // view was not laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative, so it resolves against the working directory of the test run.
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the tree depth first in child order. A view that is not shown contributes nothing, nor
     * do its children, and blank texts are dropped. Buttons are included because they are
     * TextViews.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
