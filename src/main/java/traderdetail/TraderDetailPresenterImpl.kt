/*
 * Fetches a trader on the IO scheduler and delivers it on the main thread. The visibility flow is
 * shared with the business hours view: attach sets it true, and detach sets it false and clears
 * pending requests, so a detached view gets no further results. clear() empties the
 * CompositeDisposable but leaves it usable for later loads.
 */
package traderdetail

import android.app.Activity
import api.AdApi
import app.mvp.BaseView
import business.hours.BusinessHoursMapper
import com.oblera.hasznaltauto.application.Hasznaltauto
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject
import logging.Logger

/**
 * Loads trader [traderId] from the server and hands it to the view: the trader, its business
 * hours (when it has any), or the empty state when it can't be loaded. It registers itself with
 * the view on creation.
 */
class TraderDetailPresenterImpl(
    private val activity: Activity?,
    private var view: TraderDetailView?,
    private val traderId: String?,
) : TraderDetailPresenter {
    private val disposables = CompositeDisposable()

    // Whether the details tab is on screen; the business hours box stops ticking while not.
    private val visibility = MutableStateFlow(true)

    @Inject
    lateinit var api: AdApi

    init {
        // api is lateinit, so injection must run before loadTrader reads it.
        Hasznaltauto.getInstance().applicationComponent.inject(this)
        view?.setPresenter(this)
    }

    override fun loadTrader() {
        val id = traderId
        // A null, empty or blank id skips the request and shows the empty state at once.
        if (id.isNullOrBlank()) {
            view?.onEmpty()
            return
        }
        disposables.add(
            api.getTrader(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ trader ->
                    val target = view ?: return@subscribe
                    target.showTrader(trader)
                    // Every hours box gets the same visibility flow instance, so later attach and
                    // detach calls reach it.
                    BusinessHoursMapper.map(trader.businessHours)?.let { target.showBusinessHours(it, visibility) }
                }, { error ->
                    Logger.error(error)
                    view?.onEmpty()
                }),
        )
    }

    override fun attach(view: BaseView) {
        // Any view that isn't a TraderDetailView keeps the previous view.
        this.view = view as? TraderDetailView ?: this.view
        visibility.value = true
    }

    override fun detach() {
        visibility.value = false
        disposables.clear()
    }
}
