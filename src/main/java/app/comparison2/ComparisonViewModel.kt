/*
 * Loads a comparison of two ads, flattens its groups into header and value rows, and publishes
 * loading, loaded or empty states through LiveData. setAdIdList must run before loadDiffGroups. A
 * successful load caches the groups, posts rows, then starts a separate analytics fetch.
 * setOnlyDifferences re-filters the cached groups without reloading. All subscriptions share one
 * CompositeDisposable, which is disposed in onCleared.
 */
package app.comparison2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.features.comparison.domain.AccessoryMarker
import com.oblera.hasznaltauto.features.comparison.view.ComparisonEmptyState
import com.oblera.hasznaltauto.features.comparison.view.ComparisonFeature
import com.oblera.hasznaltauto.features.comparison.view.ComparisonHeader
import com.oblera.hasznaltauto.features.comparison.view.ComparisonImage
import com.oblera.hasznaltauto.features.comparison.view.ComparisonItem
import com.oblera.hasznaltauto.features.comparison.view.ComparisonLoadingState
import com.oblera.hasznaltauto.features.comparison.view.ComparisonPrice
import com.oblera.hasznaltauto.features.comparison.view.ComparisonText
import com.oblera.hasznaltauto.features.comparison.view.ComparisonState
import com.oblera.hasznaltauto.features.comparison.view.Loaded
import diff.AccessoryDiff
import diff.ComparisonGroup
import diff.ImageDiff
import diff.ParameterDiff
import diff.PriceDiff
import app.comparison.AdComparisonBuilder
import app.comparison.ComparisonUseCase
import app.textutil.addDisposable
import app.session.SessionManager2
import app.pulse.track.ComparisonTrackModel
import app.textutil.toJsonArray
import app.tracking.AnalyticsTrackModel
import app.tracking.ComparisonPageEvent
import app.tracking.GlobalTracker
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class ComparisonViewModel(private val getDiffGroups: AdComparisonBuilder, private val getAdsForAnalytics: ComparisonUseCase) :
    ViewModel() {
    /**
     * Only the first two ids are read, each parsed with toLong. Fewer than two, or a non-numeric
     * id, throws at call time rather than reaching the Rx error handler.
     */
    private lateinit var adIdList: List<String>
    private var onlyDifferences = false

    private val disposables = CompositeDisposable()
    /**
     * Set only on a successful load. It is read by postItems, so setOnlyDifferences must not run
     * before that load completes.
     */
    private lateinit var diffGroupList: List<ComparisonGroup>

    private val mutableUiState = MutableLiveData<ComparisonState>()

    val uiState: LiveData<ComparisonState> get() = mutableUiState

    fun setAdIdList(adIdList: List<String>) {
        this.adIdList = adIdList
    }

    fun setOnlyDifferences(onlyDifferences: Boolean) {
        this.onlyDifferences = onlyDifferences
        // Rebuilds rows from the cached groups, so toggling costs no network call.
        postItems()
    }

    // With onlyDifferences set, rows with equal values and groups left empty are skipped.
    private fun buildItems(diffGroups: List<ComparisonGroup>): List<ComparisonItem> {
        val items = mutableListOf<ComparisonItem>()

        // Example: a group with a ParameterDiff of ("Diesel","Diesel") and one of ("120","150").
        // With onlyDifferences set, this yields the header and one row. If both pairs were equal,
        // the whole group is dropped.
        diffGroups.forEach { group ->
            val groupItems = mutableListOf<ComparisonItem>()
            group.fields.values.forEach { entry ->
                when (entry) {
                    is ParameterDiff -> {
                        if (!onlyDifferences || entry.value.first != entry.value
                                .second
                        ) {
                            groupItems.add(ComparisonText(entry.title, entry.value.first, entry.value.second))
                        }
                    }

                    is AccessoryDiff -> {
                        // With onlyDifferences set, an accessory counts as unchanged only when its
                        // marker is BOTH.
                        if (!onlyDifferences || entry.marker != AccessoryMarker.BOTH) {
                            groupItems.add(ComparisonFeature(entry.title, entry.marker))
                        }
                    }

                    is ImageDiff -> {
                        if (!onlyDifferences || entry.value.first != entry.value
                                .second
                        ) {
                            groupItems.add(ComparisonImage(entry.title, entry.value.first, entry.value.second))
                        }
                    }

                    is PriceDiff -> {
                        if (!onlyDifferences || entry.value.first != entry.value
                                .second
                        ) {
                            groupItems.add(ComparisonPrice(entry.title, entry.value.first, entry.value.second))
                        }
                    }
                }
            }

            // When filtering is off, a header is added even for a group whose fields map is empty.
            if (!onlyDifferences || groupItems.isNotEmpty()) {
                items.add(ComparisonHeader(group.name))
                items.addAll(groupItems)
            }
        }

        return items
    }

    private fun postItems() {
        // Assigning value requires the main thread. Both callers get there through the UI call or
        // the observeOn(mainThread) callback.
        mutableUiState.value = Loaded(buildItems(diffGroupList), onlyDifferences)
    }

    private fun subscribeAnalytics() {
        // Fetches the same two ads a second time through the analytics use case. Its failure is
        // only logged, and the UI state is left unchanged.
        val disposable = getAdsForAnalytics.loadComparison(adIdList[0].toLong(), adIdList[1].toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                GlobalTracker.onTrack(
                    AnalyticsTrackModel().trackViewWithParams(
                        "comparison_page", "account",
                        ComparisonPageEvent(
                            SessionManager2.getInstance().accountId,
                            ComparisonTrackModel(pageType = "listing", listName = "favourite_ads", listItems = it.toJsonArray())
                        )
                    )
                )
            }, {
                // Errors are sent to Crashlytics and also logged through Timber.
                FirebaseCrashlytics.getInstance().recordException(it);Timber.e(it)
            })
        disposables.addDisposable(disposable)
    }

    fun loadDiffGroups() {
        // Observers see the loading state synchronously, before the async result arrives.
        mutableUiState.value = ComparisonLoadingState
        val disposable = getDiffGroups.loadComparison(adIdList[0].toLong(), adIdList[1].toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                diffGroupList = it
                postItems()
                // Tracking starts only after a successful diff load and after rows are posted.
                subscribeAnalytics()
            }, {
                // Any load failure shows the empty state, and diffGroupList stays unset.
                mutableUiState.value = ComparisonEmptyState
                FirebaseCrashlytics.getInstance().recordException(it);Timber.e(it)
            })
        disposables.addDisposable(disposable)
    }

    override fun onCleared() {
        // Disposing stops pending callbacks from writing LiveData or tracking after the ViewModel
        // is cleared.
        disposables.dispose()
        super.onCleared()
    }
}
