/*
 * Runs the gallery rules through a real GalleryViewModel on a repository that has set image
 * requirements. Photos are written as real bitmaps into the cache. ValidateImageUseCase checks
 * them against the repository's requirements, and the result shows as violations on each image.
 * allImages holds the current list; remainingSlots and pendingImages are flows that the tests wait
 * on with a timeout. Some calls on the view model change the list as a side effect of returning a
 * boolean.
 */
package calvovia

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import api.AdApi
import calvovia.form.CalvoViaRepository
import com.oblera.hasznaltauto.features.calvovia.steps.gallery.ui.GalleryViewModel
import com.oblera.hasznaltauto.manager.LocalSettings
import com.oblera.hasznaltauto.network.response.ImageRequirements
import domain.CleanImagesFolderUseCase
import domain.CreateImageUriUseCase
import domain.TrackAdInsertionFormViewedStep
import domain.TrackAdInsertionGalleryNextClicked
import domain.TrackAdInsertionGallerySkipClicked
import domain.ValidateImageUseCase
import images.ImageStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * J40 gallery rules through the real GalleryViewModel: at most six photos, photos below the
 * server's requirements flagged, reorder, multi-delete of the selected photos, removal of the
 * invalid ones, the fullscreen delete of the shown photo.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryRulesTest {

    private lateinit var context: Context
    private lateinit var repository: CalvoViaRepository
    private lateinit var viewModel: GalleryViewModel

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        // Robolectric gives each test a new cache dir, but FileProvider keeps the roots it parsed
        // in a static map: forget them so the camera uri is built against this test's cache.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The gallery makes no network call; the API is only needed to build the repository.
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(AdApi::class.java)
        // The repository also stores the images and requirements that ValidateImageUseCase reads.
        repository = CalvoViaRepository(api, LocalSettings(context), context)
        // A photo must be at least 800×600 pixels; anything smaller is flagged.
        repository.imageRequirements = ImageRequirements(minWidth = 800, minHeight = 600, maxImageSizeInBytes = 5_000_000)
        // One tracker is shared by the three tracking use cases.
        val tracker = AnalyticsTracker()
        viewModel = GalleryViewModel(
            repository,
            ValidateImageUseCase(context, repository),
            CreateImageUriUseCase(context),
            CleanImagesFolderUseCase(context),
            TrackAdInsertionFormViewedStep(tracker),
            TrackAdInsertionGallerySkipClicked(tracker),
            TrackAdInsertionGalleryNextClicked(tracker),
            context,
        )
    }

    /**
     * Writes a PNG of the given size into the cache and returns its file uri; reusing a name
     * overwrites the file.
     */
    private fun photo(name: String, width: Int, height: Int): Uri {
        val file = File(context.cacheDir, "$name.png")
        file.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }


    @Test
    fun atMostSixPhotosAndInvalidOnesFlagged() {
        assertNotNull("the camera gets a FileProvider target up front", viewModel.cameraUri)
        viewModel.addImage(null)
        assertTrue("a cancelled picker adds nothing", viewModel.allImages.value.isEmpty())

        // The five 1024×768 photos pass, and the 640×480 one fails on both its width and its
        // height.
        viewModel.addImages((1..5).map { photo("ok$it", 1024, 768) })
        viewModel.addImage(photo("small", 640, 480))
        val images = viewModel.allImages.value
        assertEquals(6, images.size)
        assertTrue(images.take(5).all { it.violations == null })
        assertEquals(listOf(ImageStatus.MaxWidth(800), ImageStatus.MaxHeight(600)), images[5].violations)
        // A file that does not exist yields only ImageStatus.Plain, not size violations.
        assertEquals(listOf(ImageStatus.Plain), ValidateImageUseCase(context, repository)(Uri.fromFile(File(context.cacheDir, "missing.png"))))
        // With six photos no slot is left; withTimeout fails the test if the flow never reaches 0
        // within five seconds.
        runBlocking { withTimeout(5000) { viewModel.remainingSlots.first { it == 0 } } }

        // "Remove all invalid images": only the flagged one goes, a slot frees up.
        assertFalse(viewModel.canContinue())
        // The canContinue call above returned false and removed the flagged photo, so five valid
        // ones remain.
        assertEquals(5, viewModel.allImages.value.size)
        assertTrue(viewModel.allImages.value.all { it.violations == null })
        runBlocking { withTimeout(5000) { viewModel.remainingSlots.first { it == 1 } } }
    }

    @Test
    fun reorderAndMultiDelete() {
        // Creates four valid photos, named a to d in list order.
        viewModel.addImages((1..4).map { photo("p$it", 1024, 768) })
        val (a, b, c, d) = viewModel.allImages.value

        // Moves the first item to index 2: [a, b, c, d] becomes [b, c, a, d].
        viewModel.reorderImages(0, 2)
        assertEquals(listOf(b, c, a, d), viewModel.allImages.value)

        viewModel.toggleSelectedImage(b)
        viewModel.toggleSelectedImage(d)
        viewModel.toggleSelectedImage(viewModel.allImages.value[0]) // b again: unselected
        viewModel.toggleSelectedImage(viewModel.allImages.value[1]) // c
        // canAddMoreImages removes the images still selected, here d and c, and returns false
        // while some remain.
        assertFalse("images are left, the delete screen stays", viewModel.canAddMoreImages())
        assertEquals(listOf(b.id, a.id), viewModel.allImages.value.map { it.id })
        // The photos that are left carry no selection.
        assertTrue(viewModel.allImages.value.none { it.selected })

        viewModel.allImages.value.forEach(viewModel::toggleSelectedImage)
        // Selecting every photo and calling it again empties the list, and it then returns true.
        assertTrue("all deleted: back to the gallery", viewModel.canAddMoreImages())
        assertNull(viewModel.allImages.value.firstOrNull())
    }

    @Test
    fun fullscreenDeleteRemovesTheShownPhoto() {
        viewModel.addImages((1..3).map { photo("f$it", 1024, 768) })
        val (a, b, c) = viewModel.allImages.value
        // The fullscreen pager observes pendingImages; the selection and delete read its value.
        val pager = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.pendingImages.collect {} }
        runBlocking { withTimeout(5000) { viewModel.pendingImages.first { it.size == 3 } } }
        viewModel.selectImage(b)
        // The index of b in the three-photo list is 1.
        assertEquals(1, viewModel.selectedIndex.value)
        viewModel.removeSelectedImage()
        assertEquals(listOf(a, c), viewModel.allImages.value)
        // Cancelling the collector ends the coroutine so that it does not outlive the test.
        pager.cancel()
    }
}
