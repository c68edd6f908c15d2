/*
 * Forwards the id and the wanted push state to updateSavedSearchState; e-mail alerts go through a
 * separate repository call.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.domain

import savedsearch.repository.SavedSearchRepository

/** Push notification of a saved search on or off. */
class SetSavedSearchPushNotification(private val repository: SavedSearchRepository) {
    suspend operator fun invoke(id: Long, enabled: Boolean) = repository.updateSavedSearchState(id, enabled)
}
