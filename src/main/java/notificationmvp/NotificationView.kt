package notificationmvp

import app.mvp.BaseView
import com.oblera.hasznaltauto.data.NotificationSavedSearch
import com.oblera.hasznaltauto.network.response.data.LinksResponse

/** The notification list screen as its presenter drives it. */
interface NotificationView : BaseView {
    /** The first page of notifications (newest first) and the next page's link, if any. */
    fun onNotificationsLoaded(list: List<@JvmSuppressWildcards NotificationSavedSearch>, link: LinksResponse.Link?)

    /** Loading failed: the screen shows its empty/error state. */
    fun onRetry()
}
