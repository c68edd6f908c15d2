package app.comparison

import com.oblera.hasznaltauto.data.ad.Ad
import repository.ComparisonRepository

class ComparisonUseCase(
    private val repository: ComparisonRepository
) {

    fun loadComparison(
        firstId: Long,
        secondId: Long
    ): n9.m_2<List<Ad>> {
        // Returns the two ads of the pair as a two-element list, the first id's ad before the
        // second's.
        return repository.fetchAdPair(firstId, secondId)
            .l { pair ->
                listOf(pair.first, pair.second)
            }
    }
}
