/*
 * Each instance builds a fresh presenter, so keep the instance to keep using the same presenter.
 */
package notificationmvp

import android.app.Activity

/** Wires the notification list: makes its presenter, which registers itself with the view. */
class NotificationComponents(activity: Activity?, view: NotificationView) {
    val presenter: NotificationPresenter = NotificationPresenterImpl(view)
}
