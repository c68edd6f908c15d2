/*
 * Serves as the base for MVP screens built as fragments. onCreate gets the config manager and
 * session tracker, logs the class name to Crashlytics, and lets the subclass set up its
 * components. It also builds a local broadcast receiver, which is registered from onStart to
 * onStop with the filter that subclasses extend through configureReceiverFilter. The presenter
 * given through setPresenter is attached when the view is created and detached when it is
 * destroyed. Titles, errors and snackbars go to the hosting BaseActivity. A login launched with
 * request code 4001 hands its command back to onLoginResult.
 */
package com.oblera.hasznaltauto.base.view.fragment;

import app.session.SessionManager2;

import app.mvp.BaseView;
import app.mvp.Presenter;

import app.navigation.BaseActivity;
import app.navigation.BaseNavigationActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.hasznaltauto.features.login.view.LoginActivity;
import com.oblera.hasznaltauto.manager.ConfigManager;

/**
 * Base class for MVP fragments
 */

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    /**
     * Set in onCreate from SessionManager2.init, so it is usable from setupComponents onward.
     */
    protected SessionManager2 tracker;

    protected ConfigManager configManager;

    /**
     * May stay null. In that case attach and detach are skipped in onViewCreated and
     * onDestroyView.
     */
    protected Presenter presenter;
    private BroadcastReceiver localReceiver;

    protected abstract void setupComponents();

    @Override
    public void setPresenter(Object presenter) {
        // A value that is not a Presenter fails here with a ClassCastException.
        assignPresenter((Presenter) presenter);
    }

    public void assignPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        configManager = ConfigManager.getOrCreate(getActivity());
        tracker = SessionManager2.init(getActivity());
        FirebaseCrashlytics.getInstance().log(getClass().getSimpleName());

        // Runs after configManager and tracker are set, so subclasses can use both while setting
        // up.
        setupComponents();

        // A new receiver is built on each onCreate. It forwards every broadcast to the overridable
        // onBroadcastReceived.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onBroadcastReceived(context, intent);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * The base filter has no actions, so the receiver gets nothing until a subclass adds actions
     * and then calls super.
     */
    protected IntentFilter configureReceiverFilter(IntentFilter filter) {
        return filter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only a navigation host is configured. By default the hooks ask for a toolbar, no bottom
        // bar, and navigation.
        if (getActivity() instanceof BaseNavigationActivity && getActivity() != null) {
            ((BaseNavigationActivity) getActivity()).configureToolbar(shouldShowToolbar(), shouldShowBottomBar(),
                    shouldShowNavigation());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so broadcasts arrive only while the
        // fragment is started. The filter is rebuilt on each start.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(localReceiver,
                configureReceiverFilter(new IntentFilter()));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localReceiver);
    }

    /**
     * Overrides must call super, which lets filters and handlers chain through the subclass
     * levels.
     */
    @CallSuper
    protected void onBroadcastReceived(Context context, Intent intent) {
        // no-op
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    protected void showError(@StringRes int title) {
        showError(getString(title));
    }

    /**
     * Clears the title and shows the error as the subtitle. The host must be a BaseActivity or the
     * cast throws.
     */
    protected void showError(final String title) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setTitle("");
            ((BaseActivity) getActivity()).setSubtitle(title);
        }
    }

    protected void showMessage(String message) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).setTitle(message);
        }
    }

    protected String getPrimaryTitle() {
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).getToolbarTitle();
        }

        // An empty string stands for a fragment that is not attached.
        return "";
    }

    protected String getSecondaryTitle() {
        if (getActivity() != null) {
            return ((BaseActivity) getActivity()).getToolbarSubtitle();
        }

        return "";
    }

    protected void showSnackbar(@StringRes int messageRes, @StringRes int buttonRes, @Nullable final View.OnClickListener clickListener, final int durationMs) {
        // A button resource of 0 means the snackbar has no button, so a null title is passed on.
        final String buttonTitle = buttonRes == 0 ? null : getString(buttonRes);
        showSnackbar(getString(messageRes), buttonTitle, clickListener, durationMs);
    }

    protected void showSnackbar(String message, String buttonTitle,
                                @Nullable final View.OnClickListener clickListener, int duration) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showSnackbar(message, buttonTitle, clickListener, duration);
        }
    }

    protected boolean shouldShowToolbar() {
        return true;
    }

    protected boolean shouldShowBottomBar() {
        return false;
    }

    protected boolean shouldShowNavigation() {
        return true;
    }

    @CallSuper
    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // Launched from the host activity with a flag marking the call as coming from a fragment.
        // The result therefore reaches the activity's onActivityResult, with requestCode passed as
        // given.
        intent.putExtra("extra.called.from.fragment", true);
        getActivity().startActivityForResult(intent, requestCode);
    }

    @CallSuper
    protected void onLoginResult(final int command) {
        // no-op
    }

    protected void startLoginForResult(final int command) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("extra.login.command", command);
        // Request code 4001 is the one onActivityResult checks for. The command travels in the
        // "extra.login.command" extra.
        startActivityForResult(intent, 4001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 4001 that still carries the command reaches onLoginResult.
        // Because hasExtra was checked, the -1 default is not returned.
        if (requestCode == 4001 && resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("extra.login.command")) {
                onLoginResult(data.getIntExtra("extra.login.command", -1));
            }
        }
    }
}
