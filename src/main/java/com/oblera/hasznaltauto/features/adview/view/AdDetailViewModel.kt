/*
 * Backs the ad detail screen: loadAd fetches one ad and, on success, fills both the ad state and
 * the favourite status from that same ad, then starts a veldanor request keyed by the ad's
 * category. The stored adId links later calls, since addToFavourites, removeFromFavourites and
 * refresh all act on the last id given to loadAd. Favourite actions move favouriteStatus from
 * Loading to a loaded model or Error, and send tracking events alongside. Business-hours state
 * comes from a flow that is turned into a StateFlow held in viewModelScope.
 */
package com.oblera.hasznaltauto.features.adview.view

import advertisement.domain.AddToFavouritesUseCase
import advertisement.domain.ClearCacheUseCase
import advertisement.domain.GetAdUseCase
import advertisement.domain.RemoveFromFavouritesUseCase
import advertisement.domain.TrackAdSavedUseCase
import advertisement.domain.TrackVehicleHistoryClickedUseCase
import advertisement.ui.FavouriteUiModel
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import logging.Logger
import result.Result
import app.session.SessionManager2
import app.textutil.addDisposable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.Clock
import app.textutil.debounce
import app.tracking.AnalyticsTrackModel
import app.tracking.GlobalTracker
import app.tracking.ObjectTrackType
import business.hours.BusinessHours
import business.hours.BusinessHoursCurrentStateFlow
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.oblera.hasznaltauto.data.ad.VehicleHistoryProvider
import com.oblera.hasznaltauto.manager.VeldanorManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/**
 * Exposes ad, favourite and veldanor state as LiveData. Rx subscriptions live in disposables
 * until onCleared, and veldanorManager is built from the constructor's context.
 */
class AdDetailViewModel(
    context: Context,
    private val sessionManager: SessionManager2,
    private val getAdUseCase: GetAdUseCase,
    private val clearCacheUseCase: ClearCacheUseCase,
    private val addToFavouritesUseCase: AddToFavouritesUseCase,
    private val removeFromFavouritesUseCase: RemoveFromFavouritesUseCase,
    private val trackAdSavedUseCase: TrackAdSavedUseCase,
    private val trackVehicleHistoryClickedUseCase: TrackVehicleHistoryClickedUseCase,
    private val getBusinessHoursOpenState: BusinessHoursCurrentStateFlow
) : ViewModel() {

    // holds the active subscriptions until the view model is cleared
    private val disposables = CompositeDisposable()

    /**
     * Starts as Loading, so an observer attached before loadAd sees a spinner state rather than
     * nothing.
     */
    private val _adState = MutableLiveData<AdViewState>(AdViewState.Loading)
    private val _favouriteState = MutableLiveData<AdViewNavigationState>(AdViewNavigationState.Idle)
    /**
     * Filled from the loaded ad first, then replaced by each add or remove result.
     */
    private val _favouriteStatus = MutableLiveData<FavouriteUiState>(FavouriteUiState.Loading)
    private val _savedCount = MutableLiveData(0)

    val adState: LiveData<AdViewState> get() = _adState
    val favouriteState: LiveData<AdViewNavigationState> get() = _favouriteState
    val favouriteStatus: LiveData<FavouriteUiState> get() = _favouriteStatus
    val savedCount: LiveData<Int> get() = _savedCount


    /**
     * Replaces a NavigatingToLogin left by addToFavourites with Idle; it is posted, so observers
     * see it only after the current main-thread work.
     */
    fun resetFavouriteState() {
        _favouriteState.postValue(AdViewNavigationState.Idle)
    }

    /**
     * Stays 0 until loadAd runs, so favourite calls or refresh made before that act on id 0.
     */
    var adId: Long = 0
        private set

    /**
     * Runs at most once per loaded state: after loadAd(5) succeeds, loadAd(7) returns at once and
     * adId stays 5 until refresh resets the state to Loading.
     */
    fun loadAd(adId: Long) {
        if (_adState.value is AdViewState.Loaded) {
            return
        }

        this.adId = adId

        // Set with value rather than postValue, so the guard above sees Loading at once; as a
        // LiveData setValue call, it must run on the main thread.
        _adState.value = AdViewState.Loading

        disposables.addDisposable(
            // work on the io scheduler, results on the main thread
            getAdUseCase.execute(adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce()
                .subscribe { result ->
                    when (result) {
                        is Result.Success -> {
                            val ad = result.value
                            // The ad's category is passed as the veldanor id. Its result arrives
                            // separately through getVeldanorState, not through adState.
                            loadVeldanor(ad.category, ad.customTarget)

                            _adState.postValue(AdViewState.Loaded(ad))

                            // Seeds the favourite status from the ad's own flag and note, so the
                            // first state needs no separate favourites request.
                            _favouriteStatus.postValue(
                                FavouriteUiState.LoadedState(
                                    FavouriteUiModel(
                                        ad.isFavourited,
                                        ad.note
                                    )
                                )
                            )
                        }
                        is Result.Failure -> {
                            // A failed load sets both states to errors, so neither screen part
                            // stays on Loading.
                            _adState.postValue(AdViewState.Error(result.error))
                            _favouriteStatus.postValue(FavouriteUiState.Error)
                        }
                    }
                }
        )
    }

    /**
     * Always asks for position 0 in the fixed ZONE; the response reaches the UI only through
     * _veldanorState.
     */
    private fun loadVeldanor(veldanorId: String, customTarget: String?) {
        veldanorManager.showVeldanorAtPosition(
            ZONE,
            customTarget,
            veldanorId,
            0
        ){ veldanorResponse -> _veldanorState.postValue(VeldanorState.Loaded(veldanorResponse)) }
    }

    fun getVeldanorState() : LiveData<VeldanorState>{
        return _veldanorState
    }

    /**
     * Declared below the methods that use it, but still set up during construction, before any
     * load result can arrive.
     */
    private val _veldanorState = MutableLiveData<VeldanorState>(VeldanorState.Loading)

    private var veldanorManager: VeldanorManager = VeldanorManager(context)

    /**
     * Checks the login first; a logged-out user gets a navigation request and no network call or
     * Loading state.
     */
    fun addToFavourites(note: String? = null) {
        if (!sessionManager.isLoggedIn) {
            _favouriteState.postValue(AdViewNavigationState.NavigatingToLogin)
            return
        }

        _favouriteStatus.postValue(FavouriteUiState.Loading)

        disposables.addDisposable(
            // work on the io scheduler, results on the main thread
            addToFavouritesUseCase
                .execute(adId, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce()
                .subscribe(
                    { favouriteModel ->
                        _favouriteStatus.postValue(FavouriteUiState.LoadedState(favouriteModel))
                        // Tracks a save only when the returned model has no note. For example, a
                        // result with note "x" is not tracked, but a plain save whose result has a
                        // null note is.
                        if (favouriteModel.note == null) {
                            trackAdSavedUseCase.execute(adId)
                        }
                    },
                    { e ->
                        _favouriteStatus.postValue(FavouriteUiState.Error)
                        // Failures are both recorded in Crashlytics and logged, and the status
                        // becomes Error.
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Logger.error(e)
                    })
        )
    }

    /**
     * Each call builds a new StateFlow that starts at null, runs its upstream only while it has
     * collectors, and ends with viewModelScope.
     */
    fun observeBusinessHours(businessHours : BusinessHours) =
        // current state measured with the system default clock
        getBusinessHoursOpenState.observeCurrentStatus(businessHours, Clock.systemDefaultZone())
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(),
                null
            )

    /**
     * Disposing ends the Rx subscriptions, so their callbacks no longer post to the LiveData after
     * the view model is gone.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
    /**
     * Unlike addToFavourites, this has no login check and always starts a request for adId.
     */
    fun removeFromFavourites() {
        _favouriteStatus.postValue(FavouriteUiState.Loading)

        disposables.addDisposable(
            // work on the io scheduler, results on the main thread
            removeFromFavouritesUseCase.execute(adId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .debounce()
                .subscribe(
                    { favouriteModel ->
                        _favouriteStatus.postValue(FavouriteUiState.LoadedState(favouriteModel))

                        // Sends an unsave event tagged with the ad id as text and the current
                        // account id.
                        GlobalTracker.onTrack(
                            AnalyticsTrackModel().trackLink(
                                "adview",
                                "account",
                                "favourite_ad_unsave",
                                object : ObjectTrackType(adId.toString(), sessionManager.getAccountId()) {}
                            )
                        )
                    },
                    { e ->
                        _favouriteStatus.postValue(FavouriteUiState.Error)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        Logger.error(e)
                    })
        )
    }

    fun refresh() {
        // The cache is cleared before reloading, so loadAd does its fetch after the clear.
        clearCacheUseCase.execute()
        _adState.value = AdViewState.Loading // loadAd returns at once while Loaded
        loadAd(adId)
    }

    // The gallery page shown, kept across view recreation.
    private val _currentSlide = MutableLiveData(0)
    val currentSlide: LiveData<Int> get() = _currentSlide

    /**
     * Only stores the position; it must be called on the main thread because it sets the value
     * directly.
     */
    fun trackPage(position: Int) {
        _currentSlide.value = position
    }

    /**
     * Stores the count as given, with no range check.
     */
    fun setSavedCount(count: Int) {
        _savedCount.value = count
    }
    
    companion object {
        /**
         * Zone name that every veldanor request from this class uses.
         */
        private const val ZONE = "detail_veldanor"
    }

    fun trackVehicleHistoryClicked(
        provider: VehicleHistoryProvider,
        eligibleForDiscount: Boolean
    ) {
        // Forwards both values unchanged to the tracking use case.
        trackVehicleHistoryClickedUseCase.execute(provider, eligibleForDiscount)
    }


}
