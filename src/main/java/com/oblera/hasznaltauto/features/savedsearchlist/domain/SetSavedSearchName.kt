/*
 * Renames by sending updateSavedSearch a SavedSearchDto that carries only the id and the new name,
 * with every other field at its default.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.domain

import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import savedsearch.repository.SavedSearchRepository

/** Renames a saved search; only "nev" is sent, the server answers the stored search. */
class SetSavedSearchName(private val repository: SavedSearchRepository) {
    suspend operator fun invoke(id: Long, name: String) =
        repository.updateSavedSearch(id, SavedSearchDto(id = id, name = name))
}
