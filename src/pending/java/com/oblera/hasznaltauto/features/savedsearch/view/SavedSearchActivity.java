/*
 * Shows the saved search list to logged-in users and otherwise asks for login first. The login
 * request made here and the one from the empty view's button both use request code 6543, and
 * handleRequestCode shows the list for that code and returns false for any other.
 */
package com.oblera.hasznaltauto.features.savedsearch.view;

import android.os.Bundle;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.activity.BaseActivity;
import com.oblera.hasznaltauto.base.view.fragment.EmptyViewFragment;

/**
 * An activity which hosts a fragment displaying a list of saved searches.
 */
public class SavedSearchActivity extends BaseActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (accountManager.isLoggedIn()) {
            showFragment(SavedSearchFragment.newInstance(), "SavedSearch", false);
        } else {
            // Must match the code checked in handleRequestCode, or the list would not appear after
            // login.
            requestLogin(6543);
        }
        // Set in both branches, so the title shows even before login.
        setToolbarTitle(R.string.saved_searches);
    }

    @Override
    protected void showEmptyView() {
        showEmptyFragment(EmptyViewFragment.newInstance(R.drawable.ic_lock, getString(R.string.login_required_function)), v -> onLoginClick((android.view.View) v));
    }

    private void onLoginClick(final android.view.View v) {
        requestLogin(6543);
    }

    @Override
    protected boolean handleRequestCode(final int requestCode) {
        if (requestCode == 6543) {
            showFragment(SavedSearchFragment.newInstance(), "SavedSearch", false);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getNavigationId() {
        return R.id.navigation_saved_search;
    }
}
