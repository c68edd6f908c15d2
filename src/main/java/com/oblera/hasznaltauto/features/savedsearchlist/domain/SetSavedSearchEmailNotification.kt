/*
 * Forwards a saved search's id and the wanted e-mail alert state to updateSavedSearchAlerts,
 * returning its result.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.domain

import savedsearch.repository.SavedSearchRepository

/** E-mail alerts of a saved search on or off. */
class SetSavedSearchEmailNotification(private val repository: SavedSearchRepository) {
    suspend operator fun invoke(id: Long, enabled: Boolean) = repository.updateSavedSearchAlerts(id, enabled)
}
