/*
 * Fetches both ads through the repository and emits them as a two-element list, first ad then
 * second, with no comparison grouping.
 */
package app.comparison

import com.oblera.hasznaltauto.data.ad.Ad
import io.reactivex.rxjava3.core.Single
import repository.ComparisonRepository

class ComparisonUseCase(
    private val repository: ComparisonRepository
) {

    fun loadComparison(
        firstId: Long,
        secondId: Long
    ): Single<List<Ad>> {
        return repository.fetchAdPair(firstId, secondId)
            .map { pair ->
                listOf(pair.first, pair.second)
            }
    }
}
