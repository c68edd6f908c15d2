/*
 * Loads favourite ads, turns them into selectable items and publishes the screen state as
 * LiveData. Every load goes through loadPages, which waits one second, maps the items and then
 * posts either an empty state or a LoadedState holding an id-keyed map and its selected count.
 * toggleSelection edits that same map in place and republishes it, keeping at most two items
 * selected. All subscriptions are disposed together in onCleared.
 */
package com.oblera.hasznaltauto.features.favourite.pages.selection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import repository.FavouritesRepository
import timber.log.Timber

class SelectionViewModel(private val repository: FavouritesRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val uiState = MutableLiveData<SelectionState>()

    /**
     * Posts a state at once, while the results arrive after a one-second delay on another
     * scheduler; that is why results use postValue rather than setValue.
     */
    private fun loadPages(pages: Single<List<AdListItem>>) {
        uiState.postValue(SelectionSuccessState)
        val dataSubscription =
            pages
                .delay(1, TimeUnit.SECONDS)
                .map(AdListItemMapper::invoke)
                .subscribe({ items ->
                    if (items.isEmpty()) {
                        uiState.postValue(SelectionEmptyState)
                    } else {
                        // A LinkedHashMap keeps the repository order while letting toggleSelection
                        // look items up by ad id; if an id repeats, the later item is kept.
                        uiState.postValue(
                            LoadedState(
                                LinkedHashMap(items.associateBy { it.item.id }),
                                items.count { it.isSelected }
                            )
                        )
                    }
                }, { throwable ->
                    uiState.postValue(SelectionEmptyState)
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    Timber.e(throwable)
                })
        disposables.add(dataSubscription)
    }

    fun reloadPages() {
        loadPages(repository.getPages())
    }

    /**
     * Does nothing unless a LoadedState is shown and the repository reports a failure.
     */
    fun retryIfFailed() {
        val updatedUiState = uiState.value
        if (updatedUiState is LoadedState && repository.hasFailed()) {
            loadPages(repository.retry())
        }
    }

    fun getUiStateLiveData(): LiveData<SelectionState> = uiState

    /**
     * Reads and sets uiState.value, so it must run on the main thread. With two items selected,
     * tapping an unselected third leaves it unselected; tapping a selected item clears it, and the
     * count drops to one.
     */
    fun toggleSelection(advertisementId: Long) {
        val updatedUiState = uiState.value as? LoadedState
        updatedUiState?.let { state ->
            val table = state.filteredAds
            val tableItem = table[advertisementId]
            if (tableItem != null && !tableItem.isSelected) {
                // no more than two ads can be selected at once
                if (state.selectedCount == 2) {
                    uiState.value = SelectionLoadingState
                } else {
                    table[advertisementId] = tableItem.copy(isSelected = true)
                }
            } else if (tableItem != null) {
                table[advertisementId] = tableItem.copy(isSelected = false)
            }
            uiState.value = LoadedState(table, table.values.count { it.isSelected })
        }
    }

    fun clearAndReload() {
        repository.clear()
        reloadPages()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * The two-item check counts the list before deleted items are filtered out. So two items with
     * one deleted give one selected ad, while three items with one deleted give two unselected
     * ones.
     */
    private object AdListItemMapper : (List<AdListItem>) -> List<FavouriteAd> {
        override fun invoke(adListItems: List<AdListItem>): List<FavouriteAd> {
            // with exactly two ads, both start out selected
            return adListItems.filter { it.isDeleted != true }.map {
                FavouriteAd(
                    it,
                    isSelected = adListItems.size == 2
                )
            }
        }
    }
}
