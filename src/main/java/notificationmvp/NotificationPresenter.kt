/*
 * Presenter contract the notification screen calls to start a load.
 */
package notificationmvp

import app.mvp.Presenter

/** Loads the signed-in user's saved-search notifications. */
interface NotificationPresenter : Presenter {
    fun loadData()
}
