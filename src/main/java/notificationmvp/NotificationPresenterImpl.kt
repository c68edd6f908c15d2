/*
 * Fetches the first notification page with Retrofit and passes the items plus the next link to the
 * view, or calls onRetry. Only the latest request is kept: loadData and detach both cancel the
 * stored call.
 */
package notificationmvp

import api.ReportApi
import app.mvp.BaseView
import com.oblera.hasznaltauto.application.Hasznaltauto
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject

/**
 * Loads the first page of notifications from the server and hands it to the view; a failed or
 * refused request puts the view in its empty state. It registers itself with the view on creation.
 */
class NotificationPresenterImpl(private var view: NotificationView?) : NotificationPresenter {

    @Inject
    lateinit var api: ReportApi

    private var call: Call<NotificationPageDto>? = null

    init {
        // Injection must come before any loadData, since api is lateinit and reading it earlier
        // throws.
        Hasznaltauto.getInstance().applicationComponent.inject(this)
        view?.setPresenter(this)
    }

    override fun loadData() {
        call?.cancel()
        call = api.getNotifications(1).also {
            it.enqueue(object : Callback<NotificationPageDto> {
                override fun onResponse(call: Call<NotificationPageDto>, response: Response<NotificationPageDto>) {
                    val page = response.body()
                    if (response.isSuccessful && page != null) {
                        view?.onNotificationsLoaded(page.items, page.links?.next)
                    } else {
                        view?.onRetry()
                    }
                }

                override fun onFailure(call: Call<NotificationPageDto>, t: Throwable) {
                    // A cancel from loadData or detach lands here, and it is neither logged nor
                    // shown as an error.
                    if (call.isCanceled) return
                    Logger.error(t)
                    view?.onRetry()
                }
            })
        }
    }

    override fun attach(view: BaseView) {
        // A view of another type leaves the current view in place rather than clearing it.
        this.view = view as? NotificationView ?: this.view
    }

    override fun detach() {
        call?.cancel()
    }
}
