/*
 * Forwards the id to SavedSearchRepository.deleteSavedSearch and returns whatever that call
 * returns.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.domain

import savedsearch.repository.SavedSearchRepository

/** Deletes one saved search. */
class DeleteSavedSearch(private val repository: SavedSearchRepository) {
    suspend operator fun invoke(id: Long) = repository.deleteSavedSearch(id)
}
