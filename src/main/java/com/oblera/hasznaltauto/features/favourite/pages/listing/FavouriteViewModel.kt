/*
 * Keeps the favourites list state for its screen. Every action builds a Single of ad items from
 * FavouritesRepository and hands it to load. load runs it on the io scheduler, comes back on the
 * main thread, and turns the items into the empty, success or error state on uiState. The loading
 * flag is set while such a Single runs, and it only blocks loadMore.
 */
package com.oblera.hasznaltauto.features.favourite.pages.listing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblera.hasznaltauto.data.advertisement.AdListItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import repository.FavouritesRepository
import timber.log.Timber

/**
 * The favourites list: loads its pages, removes ads, edits their notes, and publishes what the
 * list shows through uiState.
 */
class FavouriteViewModel(private val repository: FavouritesRepository) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableUiState = MutableLiveData<FavouriteListViewState>()
    private var loading = false

    val uiState: LiveData<FavouriteListViewState> get() = mutableUiState

    /** Reloads from the first page, showing the loading state meanwhile. */
    fun refresh() {
        repository.clear()
        mutableUiState.value = FavouriteListLoadingState
        load(repository.getPages())
    }

    /** Loads the next page unless a load is running or every favourite is already listed. */
    fun loadMore() {
        val state = mutableUiState.value
        // Paging stops once the rows shown reach the total, e.g. 20 ads of a total of 20. Before
        // the first success the state is not SuccessState, so nothing loads.
        if (loading || state !is SuccessState || state.ads.size >= state.total) return
        load(repository.loadNextPage())
    }

    /** Removes the ad from the favourites; the list then shows the rest. */
    fun removeFavourite(id: Long) {
        // defer asks the repository for the pages only after the removal completes, so the list is
        // read after the change and not when this line runs.
        load(repository.remove(listOf(id)).andThen(Single.defer { repository.getPages() }))
    }

    /** Saves the ad's note (null clears it); the list then shows the new note. */
    fun saveComment(id: Long, comment: String?) {
        load(repository.saveComment(id, comment).andThen(Single.defer { repository.getPages() }))
    }

    /** The refresh card: removes every ad the server marked deleted from the favourites. */
    fun onCardClicked() {
        val state = mutableUiState.value as? SuccessState ?: return
        // A null isDeleted counts as live, so only ads flagged true are removed, all in one call.
        val deletedIds = state.ads.filter { it.ad.isDeleted == true }.map { it.ad.id }
        if (deletedIds.isNotEmpty()) {
            load(repository.remove(deletedIds).andThen(Single.defer { repository.getPages() }))
        }
    }

    private fun load(pages: Single<List<AdListItem>>) {
        loading = true
        disposables.add(
            pages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ items ->
                    loading = false
                    mutableUiState.value = if (items.isEmpty()) {
                        FavouriteListEmptyState
                    } else {
                        // The total never drops below the rows shown. For example, a server count
                        // of 18 with 20 items gives 20, so loadMore stops instead of paging on.
                        SuccessState(maxOf(repository.getTotalCount(), items.size), items.map { FavouriteAd(it) })
                    }
                }, { throwable ->
                    loading = false
                    mutableUiState.value = FavouriteListErrorState
                    Timber.e(throwable)
                })
        )
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
