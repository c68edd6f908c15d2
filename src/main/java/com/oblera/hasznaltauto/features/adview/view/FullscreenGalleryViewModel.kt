/*
 * Exposes the gallery's content and page as two LiveData streams for the gallery screen to
 * observe. show sets both, while setCurrentPage changes only the page.
 */
package com.oblera.hasznaltauto.features.adview.view

import advertisement.ui.AdUiModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** What the fullscreen gallery shows: nothing yet, or the ad's pages. */
sealed class UiState {
    object Empty : UiState()

    data class Content(val ad: AdUiModel) : UiState()
}

/**
 * Activity-scoped state of the fullscreen gallery: the ad handed over by the ad view when an
 * image is tapped, and the page shown (kept across rotation).
 */
class FullscreenGalleryViewModel : ViewModel() {
    private val _uiState = MutableLiveData<UiState>(UiState.Empty)
    val uiState: LiveData<UiState> = _uiState

    private val _currentPage = MutableLiveData(0)
    val currentPage: LiveData<Int> = _currentPage

    /** Opens the gallery on [ad] at [page]. */
    fun show(ad: AdUiModel, page: Int) {
        // The page is set before the content, so an observer reacting to Content already reads the
        // requested page rather than the old one.
        _currentPage.value = page
        _uiState.value = UiState.Content(ad)
    }

    fun setCurrentPage(page: Int) {
        _currentPage.value = page
    }
}
