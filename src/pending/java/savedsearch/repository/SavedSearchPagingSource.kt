package savedsearch.repository

import Y1.D_2
import Y1.E_2
import api.ReportApi
import com.oblera.hasznaltauto.features.savedsearchlist.data.SavedSearchDto
import ga.S_2
import retrofit2.HttpException
import java.io.IOException

class SavedSearchPagingSource (
    private val api: ReportApi
) : D_2<Int, SavedSearchDto>() {

    override suspend fun e(params: D_2.a_2<Int>): D_2.b_2<Int, SavedSearchDto> {
        return try {
            // Paging starts at page 1; a null key means the first load.
            val currentPage = params.a() ?: 1

            // The requested load size is used as the page size
            val response = api.getSavedSearches(
                page = currentPage.toString(),
                pageSize = params.b().toString(),
            )

            // Short pause before the loaded page is handed over
            S_2.a(1000L)

            // The previous key is null on page 1 and the next key is null once the server reports
            // the current page as the last, which stops loading in that direction.
            D_2.b_2.b_3(
                response.items,
                if (currentPage > 1) currentPage - 1 else null,
                if (response.meta.currentPage < response.meta.pageCount) currentPage + 1 else null
            )
        } catch (e: IOException) {
            D_2.b_2.a_2(e)
        } catch (e: HttpException) {
            D_2.b_2.a_2(e)
        }
    }

    override fun c(state: E_2<Int, SavedSearchDto>): Int? {
        val anchorPosition = state.c() ?: return null

        // The refresh key is taken from the page holding the anchor, stepping from a neighbouring
        // key so the reload lands near the same position.
        state.b(anchorPosition)?.l()?.let { return it + 1 }
        state.b(anchorPosition)?.j()?.let { return it - 1 }
        return null
    }

}
