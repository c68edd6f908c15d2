package app.comparison2

import analytics.AnalyticsParams
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker
import com.oblera.hasznaltauto.features.comparison.view.ComparisonEmptyState
import com.oblera.hasznaltauto.features.comparison.view.ComparisonGroupHeader
import com.oblera.hasznaltauto.features.comparison.view.ComparisonItem2
import com.oblera.hasznaltauto.features.comparison.view.ComparisonLoadingState
import com.oblera.hasznaltauto.features.comparison.view.ComparisonPrice
import com.oblera.hasznaltauto.features.comparison.view.ComparisonText
import com.oblera.hasznaltauto.features.comparison.view.ComparisonTextField
import com.oblera.hasznaltauto.features.comparison.view.LoadedState
import comparisonmodel.AccessoryComparisonEntry
import comparisonmodel.ComparisonGroup
import comparisonmodel.ListComparisonEntry
import comparisonmodel.PriceComparisonEntry
import comparisonmodel.TextComparisonEntry
import app.comparison.AdComparisonBuilder
import app.comparison.ComparisonUseCase
import app.textutil.addDisposable
import app.session.SessionManager2
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker

/**
 * Holds the two-ad comparison screen state and publishes a LoadedState, loading or empty state
 * through uiState.
 */
class ComparisonViewModel(private val getDiffGroups: AdComparisonBuilder, private val getAdsForAnalytics: ComparisonUseCase) :
    ViewModel() {
    /**
     * Must be set through setAdIdList before loadDiffGroups runs, and needs at least two numeric
     * IDs; only the first two are compared.
     */
    private lateinit var adIdList: List<String>
    private var onlyDifferences = false

    private val disposables = q9.a_2()
    /**
     * Set only on a successful load; postItems reads it, so setOnlyDifferences before the first
     * load succeeds throws.
     */
    private lateinit var diffGroupList: List<ComparisonGroup>

    private val mutableUiState = MutableLiveData<Any>()

    val uiState: LiveData<Any> get() = mutableUiState

    fun setAdIdList(adIdList: List<String>) {
        this.adIdList = adIdList
    }

    fun setOnlyDifferences(onlyDifferences: Boolean) {
        this.onlyDifferences = onlyDifferences
        // Rebuilds from the cached groups, so toggling the filter never triggers a new network
        // load.
        postItems()
    }

    // With onlyDifferences set, rows with equal values and groups left empty are skipped.
    private fun buildItems(diffGroups: List<ComparisonGroup>): List<Any> {
        val items = mutableListOf<Any>()

        diffGroups.forEach { group ->
            val groupItems = mutableListOf<Any>()
            group.entryMap.values.forEach { entry ->
                when (entry) {
                    is TextComparisonEntry -> {
                        if (!onlyDifferences || entry.values.first != entry.values
                                .second
                        ) {
                            groupItems.add(ComparisonText(entry.title, entry.values.first, entry.values.second))
                        }
                    }

                    is AccessoryComparisonEntry -> {
                        // BOTH means both ads have the accessory, so the row counts as equal and
                        // is hidden when filtering.
                        if (!onlyDifferences || entry.marker != AccessoryMarker.BOTH) {
                            groupItems.add(ComparisonItem2(entry.title, entry.marker))
                        }
                    }

                    is PriceComparisonEntry -> {
                        if (!onlyDifferences || entry.values.first != entry.values
                                .second
                        ) {
                            groupItems.add(ComparisonTextField(entry.title, entry.values.first, entry.values.second))
                        }
                    }

                    is ListComparisonEntry -> {
                        if (!onlyDifferences || entry.values.first != entry.values
                                .second
                        ) {
                            groupItems.add(ComparisonPrice(entry.title, entry.values.first, entry.values.second))
                        }
                    }
                }
            }

            // A header is only added with at least one row under it while filtering; unfiltered,
            // even an empty group keeps its header.
            if (!onlyDifferences || groupItems.isNotEmpty()) {
                items.add(ComparisonGroupHeader(group.title))
                items.addAll(groupItems)
            }
        }

        return items
    }

    private fun postItems() {
        mutableUiState.value = LoadedState(buildItems(diffGroupList), onlyDifferences)
    }

    private fun subscribeAnalytics() {
        // Runs only after the diff groups have loaded, so analytics is never sent for a comparison
        // that failed to load.
        val disposable = getAdsForAnalytics.loadComparison(adIdList[0].toLong(), adIdList[1].toLong())
            .r(H9.a_2.b())
            .m(p9.a_2.a())
            .p({

                GlobalTracker.onTrack(
                    AnalyticsTrackModel().trackViewWithParams(
                        "comparison_page", "account",
                        AnalyticsParams.build(
                            SessionManager2.instance.accountId, "listing", it, "favourite_ads"
                        )
                    )
                )
            }, {
                // Analytics failures are only logged and leave the shown comparison untouched.
                FirebaseCrashlytics.getInstance().recordException(it);Va.a_2.a.c(it)
            })
        disposables.addDisposable(disposable)
    }

    fun loadDiffGroups() {
        // The loading state is posted before the request, so a rapid retry shows loading again
        // rather than stale rows.
        mutableUiState.value = ComparisonLoadingState
        val disposable = getDiffGroups.loadComparison(adIdList[0].toLong(), adIdList[1].toLong())
            .r(H9.a_2.b())
            .m(p9.a_2.a())
            .p({
                diffGroupList = it
                postItems()
                // Posting happens before analytics, so the table appears without waiting on the
                // second request.
                subscribeAnalytics()
            }, {
                // Any load error falls back to the empty state instead of keeping the loading
                // indicator.
                mutableUiState.value = ComparisonEmptyState
                FirebaseCrashlytics.getInstance().recordException(it);Va.a_2.a.c(it)
            })
        disposables.addDisposable(disposable)
    }

    override fun onCleared() {
        // Disposing here stops pending callbacks from writing to LiveData after the ViewModel is
        // gone.
        disposables.e()
        super.onCleared()
    }
}
