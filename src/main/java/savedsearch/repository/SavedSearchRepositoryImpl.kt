/*
 * Wraps the report API's saved-search calls in Result values and exposes a paged flow of saved
 * searches. Each write catches exceptions, and also wraps a non-successful response as an
 * HttpException, passing either through the error handler. The pager's factory records every
 * paging source it builds, so createSavedSearch can invalidate the current one and make the list
 * reload with the new entry. The delete, update, state and alert calls leave the current source as
 * it is.
 */
package savedsearch.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import api.ReportApi
import app.network.error.ErrorHandler
import result.Result
import com.google.gson.JsonElement
import com.oblera.hasznaltauto.features.savedsearchlist.data.MassDeleteDto
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import retrofit2.HttpException

class SavedSearchRepositoryImpl (
    private val api: ReportApi,
    private val errorHandler: ErrorHandler
): SavedSearchRepository {
    /**
     * Holds the most recent source built by the pager's factory; stays null until the factory
     * first runs.
     */
    private var pagingSource: SavedSearchPagingSource? = null

    /**
     * InitialLoadSize must equal pageSize because the paging source sends loadSize as the page
     * size; a larger first load would make page 2 overlap it.
     */
    private val pager = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20,
        ),
        pagingSourceFactory = {
            SavedSearchPagingSource(api).also { setPagingSource(it) }
        }
    )

    override suspend fun deleteSavedSearch(id: Long): Result<Unit> {
        return try {
            // A single id goes through the bulk delete request as a one-element list.
            val response = api.deleteSavedSearches(MassDeleteDto(listOf(id)))
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                // A non-success status is wrapped in HttpException so the error handler maps it
                // the same way as thrown failures.
                Result.Failure(errorHandler.map(HttpException(response)))
            }
        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    override suspend fun updateSavedSearchState(id: Long, enabled: Boolean): Result<Unit> {
        return try {
            val response = if (enabled) {
                api.activateSavedSearch(id)
            } else {
                api.deactivateSavedSearch(id)
            }
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Failure(errorHandler.map(HttpException(response)))
            }
        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    override suspend fun updateSavedSearch(
        id: Long,
        dto: SavedSearchDto
    ): Result<SavedSearchDto> {
        return try {
            // The body is returned directly, so HTTP errors arrive as exceptions and are mapped in
            // the catch below.
            val response = api.updateSavedSearch(id, dto)
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    override suspend fun createSavedSearch(json: JsonElement): Result<SavedSearchDto> {
        return try {
            val response = api.createSavedSearch(json)
            // Invalidating only after the create call returns makes the pager build a fresh source
            // and reload, so the new search appears; nothing happens if no source exists yet.
            pagingSource?.invalidate()
            Result.Success(response)
        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    override suspend fun updateSavedSearchAlerts(id: Long, enabled: Boolean): Result<Unit> {
        return try {
            val response = if (enabled) {
                api.enableSavedSearchAlerts(id)
            } else {
                api.disableSavedSearchAlerts(id)
            }

            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Failure(errorHandler.map(HttpException(response)))
            }
        } catch (e: Exception) {
            Result.Failure(errorHandler.map(e))
        }
    }

    override fun getPagingData() = pager.flow
    /**
     * Called from the pager's factory so the repository always points at the source currently in
     * use.
     */
    fun setPagingSource(source: SavedSearchPagingSource) { pagingSource = source }
}
