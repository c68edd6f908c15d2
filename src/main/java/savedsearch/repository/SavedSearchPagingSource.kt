/*
 * Loads saved searches page by page from the report API for the Paging library, keyed by 1-based
 * page numbers. Load fetches one page sized by the requested load size, then derives neighbouring
 * keys from the page number and the response's page metadata. GetRefreshKey recovers the page
 * nearest the scroll anchor so a refresh resumes there. IO and HTTP failures become error results
 * rather than thrown exceptions.
 */
package savedsearch.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ReportApi
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import kotlinx.coroutines.delay
import retrofit2.HttpException
import java.io.IOException

class SavedSearchPagingSource (
    private val api: ReportApi
) : PagingSource<Int, SavedSearchDto>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SavedSearchDto> {
        return try {
            // A null key means a first load, or a refresh with no anchor, so loading starts at
            // page 1.
            val currentPage = params.key ?: 1

            // The requested load size is used as the page size
            val response = api.getSavedSearches(
                page = currentPage.toString(),
                pageSize = params.loadSize.toString(),
            )

            // Short pause before the loaded page is handed over
            delay(1000L)

            // Example: loading page 3 when meta reports page 3 of 5 gives prevKey 2 and nextKey 4;
            // page 1 has no previous key, and a page whose meta currentPage reaches pageCount has
            // no next key.
            LoadResult.Page(
                response.items,
                if (currentPage > 1) currentPage - 1 else null,
                if (response.meta.currentPage < response.meta.pageCount) currentPage + 1 else null
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, SavedSearchDto>): Int? {
        val anchorPosition = state.anchorPosition ?: return null

        // The anchor page's own key is rebuilt from a neighbour key, prevKey plus one or nextKey
        // minus one; if both are null it returns null and load restarts at page 1.
        state.closestPageToPosition(anchorPosition)?.prevKey?.let { return it + 1 }
        state.closestPageToPosition(anchorPosition)?.nextKey?.let { return it - 1 }
        return null
    }

}
