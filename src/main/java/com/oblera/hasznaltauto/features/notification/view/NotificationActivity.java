/*
 * Hosts the notifications screen inside the shared navigation shell, with the notification menu
 * item marked as selected. A logged-in session gets NotificationFragment at creation; otherwise
 * login starts. After a permission resume, an empty view offers a button that starts login for a
 * result.
 */
package com.oblera.hasznaltauto.features.notification.view;

import app.navigation.BaseNavigationActivity;

import android.os.Bundle;
import android.view.View;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.EmptyViewFragment;

public class NotificationActivity extends BaseNavigationActivity {

    @Override
    public int getSelectedMenuId() {
        return R.id.menu_item_notification;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Calls shouldRetryOnResume directly only to reuse its fragment display; the request code
        // 0 and the returned true are ignored here.
        if (this.session.isLoggedIn()) {
            shouldRetryOnResume(0);
            return;
        }
        startLogin();
    }

    @Override
    protected boolean shouldRetryOnResume(int requestCode) {
        showFragment(NotificationFragment.newInstance(), "NotificationFragment", false);
        return true;
    }

    @Override
    protected void onResumeAfterPermission() {
        NotificationActivity activity = this;

        showEmptyView(EmptyViewFragment.newInstance(R.drawable.ill_no_found, getString(R.string.no_notifications)),
                view -> activity.onEmptyViewButtonClick(view));
    }
    private void onEmptyViewButtonClick(View view) {
        startLoginForResult(0);
    }
}
