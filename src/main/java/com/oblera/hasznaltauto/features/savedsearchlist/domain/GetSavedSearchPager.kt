/*
 * Hands out the repository's paging data unchanged; each call returns what getPagingData returns.
 */
package com.oblera.hasznaltauto.features.savedsearchlist.domain

import savedsearch.repository.SavedSearchRepository

/** The saved-search pages the list shows (one pager, shared by retry and refresh). */
class GetSavedSearchPager(private val repository: SavedSearchRepository) {
    operator fun invoke() = repository.getPagingData()
}
