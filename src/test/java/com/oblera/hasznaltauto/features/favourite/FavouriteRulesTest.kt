/*
 * Tests the favourites and selection view models directly over FakeFavouritesRepository with
 * RxJava's schedulers swapped. io and main thread run on the trampoline, so work started on them
 * finishes within the call. Computation work goes to a TestScheduler and runs only when it is
 * advanced. loaded() advances it and drains the main looper before reading the state, and the
 * handlers are reset after each test so later tests get the real schedulers.
 */
package com.oblera.hasznaltauto.features.favourite

import android.os.Looper
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteViewModel
import com.oblera.hasznaltauto.features.favourite.pages.listing.SuccessState
import com.oblera.hasznaltauto.features.favourite.pages.selection.LoadedState
import com.oblera.hasznaltauto.features.favourite.pages.selection.SelectionViewModel
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J20/J21 rules: removing a favourite, picking two ads for the comparison. */
@RunWith(RobolectricTestRunner::class)
class FavouriteRulesTest {

    private val scheduler = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /**
     * Builds a list item with only id, title and deleted flag set.
     */
    private fun ad(id: Long, deleted: Boolean = false) = AdListItem(id, title = "Hirdetés $id", isDeleted = deleted)

    private fun SelectionViewModel.loaded(): LoadedState {
        // Advancing one second of virtual time runs the computation work due by then, and the
        // looper drain lets LiveData updates land.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        return getUiStateLiveData().value as LoadedState
    }

    @Test
    fun removingAFavouriteUpdatesTheList() {
        val viewModel = FavouriteViewModel(FakeFavouritesRepository(ad(1), ad(2), ad(3)))
        viewModel.refresh()
        // refresh has already delivered its state here, because io and main run on the trampoline.
        assertEquals(listOf(1L, 2L, 3L), (viewModel.uiState.value as SuccessState).ads.map { it.ad.id })

        viewModel.removeFavourite(2)

        val state = viewModel.uiState.value as SuccessState
        assertEquals(listOf(1L, 3L), state.ads.map { it.ad.id })
        // total follows the repository: three ads minus the removed one is 2.
        assertEquals(2, state.total)
    }

    @Test
    fun atMostTwoAdsCanBeSelected() {
        val viewModel = SelectionViewModel(FakeFavouritesRepository(ad(1), ad(2), ad(3)))
        viewModel.reloadPages()
        assertEquals(0, viewModel.loaded().selectedCount)

        viewModel.toggleSelection(1)
        viewModel.toggleSelection(2)
        // A third toggle while two ads are selected is refused.
        viewModel.toggleSelection(3)

        val state = viewModel.getUiStateLiveData().value as LoadedState
        assertEquals(2, state.selectedCount)
        // Ads 1 and 2 are the selected ones; ad 3 stayed unselected.
        assertEquals(listOf(1L, 2L), state.filteredAds.values.filter { it.isSelected }.map { it.ad.id })

        // Toggling an ad that is already selected deselects it, taking the count from 2 to 1.
        viewModel.toggleSelection(1)
        assertEquals(1, (viewModel.getUiStateLiveData().value as LoadedState).selectedCount)
    }

    @Test
    fun deletedFavouritesLeaveFewerThanTwoToCompare() {
        val viewModel = SelectionViewModel(FakeFavouritesRepository(ad(1), ad(2, deleted = true)))
        viewModel.reloadPages()

        val state = viewModel.loaded()
        // Only the live ad is offered, so the compare button's two-ad check refuses.
        assertEquals(listOf(1L), state.filteredAds.keys.toList())
        assertTrue(state.selectedCount < 2)
    }
}
