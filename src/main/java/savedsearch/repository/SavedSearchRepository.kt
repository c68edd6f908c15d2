/*
 * Reads come as a Flow of PagingData, while each write is a suspend call returning Result. Updates
 * and creation hand back a SavedSearchDto.
 */
package savedsearch.repository

import androidx.paging.PagingData
import com.google.gson.JsonElement
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import kotlinx.coroutines.flow.Flow
import result.Result

/** The signed-in user's saved searches on the server; writes answer a Result instead of throwing. */
interface SavedSearchRepository {
    /** Pages of 20, newest first. */
    fun getPagingData(): Flow<PagingData<SavedSearchDto>>
    /**
     * Gives only Success or Failure, with no payload.
     */
    suspend fun deleteSavedSearch(id: Long): Result<Unit>
    /** Push notification of the search on or off (activate/deactivate). */
    suspend fun updateSavedSearchState(id: Long, enabled: Boolean): Result<Unit>
    /** E-mail alerts of the search on or off. */
    suspend fun updateSavedSearchAlerts(id: Long, enabled: Boolean): Result<Unit>
    suspend fun updateSavedSearch(id: Long, dto: SavedSearchDto): Result<SavedSearchDto>
    /** Saves a search: its parameters plus "nev". */
    suspend fun createSavedSearch(json: JsonElement): Result<SavedSearchDto>
}
