/*
 * Lists the user's saved searches with paging and swipe, and opens the ad list for a tapped
 * search. Adapter callbacks lead to three edits: toggling push and email notifications, renaming,
 * and swipe deletion with undo. Each edit changes the local SavedSearch object and the adapter
 * first, then tells the presenter, except that a deletion reaches the presenter only after its
 * snackbar closes without undo. Loading runs through the presenter's loadSavedSearches, called
 * with null by refreshList and with the failed ApiError by onLoadError, and results come back
 * through onListLoaded or onListEmpty.
 */
package com.oblera.hasznaltauto.features.savedsearch.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.google.android.material.snackbar.Snackbar;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.adapter.BaseAdapter;
import com.oblera.hasznaltauto.base.view.fragment.BaseListFragment;
import com.oblera.hasznaltauto.data.SavedSearch;
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity;
import com.oblera.hasznaltauto.features.savedsearch.adapter.SavedSearchAdapter;
import com.oblera.hasznaltauto.features.savedsearch.adapter.SavedSearchListener;
import com.oblera.hasznaltauto.features.savedsearch.presenter.SavedSearchContract;
import com.oblera.hasznaltauto.features.savedsearch.presenter.SavedSearchPresenter;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.network.response.common.ApiResponse.ApiError;
import com.oblera.hasznaltauto.util.ViewUtils;
import com.oblera.hasznaltauto.view.InputView;
import com.oblera.hasznaltauto.view.dialog.InputDialog;
import com.oblera.hasznaltauto.view.dialog.ViewDialog;
import com.oblera.tracking.events.Analytics;
import com.oblera.tracking.events.EventBuilder;
import com.oblera.tracking.events.PageViewEvent;

import java.util.List;

/**
 * This fragment displays a list of saved searches.
 */
public class SavedSearchFragment extends BaseListFragment implements SavedSearchContract.View {

    @Override
    protected BaseAdapter buildAdapter() {
        // Delegates to createAdapter, which is protected and may be overridden.
        return createAdapter();
    }

    public static SavedSearchFragment newInstance() {
        // The Bundle stays empty; the fragment reads no arguments.
        final Bundle args = new Bundle();
        final SavedSearchFragment fragment = new SavedSearchFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void P() {
        super.P();
        // Logs a "favorite_search_list_page" view with the current user id each time this callback
        // runs.
        PageViewEvent pageViewEvent = new PageViewEvent("favorite_search_list_page", AccountManager.getInstance(w()).getUserId());
        Analytics.INSTANCE.track(new EventBuilder().build("saved_searches", "account", pageViewEvent));
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarHidden() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    protected SavedSearchAdapter createAdapter() {
        // The listener only forwards adapter positions; each handler looks the item up again and
        // does nothing if getItem returns null.
        return new SavedSearchAdapter(this, new SavedSearchListener() {

            @Override
            public void onNotificationClick(final int pos) {
                showNotificationDialog(pos);
            }

            @Override
            public void onRenameClick(final int pos) {
                showRenameDialog(pos);
            }

            @Override
            public void onDeleteSwiped(final int pos) {
                // Qualified with SavedSearchFragment.this because a bare onDeleteSwiped(pos)
                // inside this anonymous class would call itself without end.
                SavedSearchFragment.this.onDeleteSwiped(pos);
            }
        });
    }

    private void showNotificationDialog(final int pos) {
        // The view is inflated before the item lookup; if the item is null, the view is dropped
        // and no dialog opens.
        final android.view.View view = ViewUtils.inflate((Context) y(), R.layout.view_notification);
        final SavedSearch savedSearch = (SavedSearch) ((SavedSearchAdapter) getAdapter()).getItem(pos);
        if (savedSearch != null) {
            final android.view.View phoneRow = ViewUtils.findView(view, R.id.phone);
            final android.view.View emailRow = ViewUtils.findView(view, R.id.email);
            final AppCompatCheckBox pushNotificationCb = (AppCompatCheckBox) ViewUtils.findView(view, R.id.phoneCb);
            final AppCompatCheckBox emailNotificationCb = (AppCompatCheckBox) ViewUtils.findView(view, R.id.emailCb);
            // Boxes get their stored values before the change listeners are attached below, so
            // this initial state sends nothing to the presenter.
            pushNotificationCb.setChecked(savedSearch.isPushNotification());
            emailNotificationCb.setChecked(savedSearch.isEmailNotification());
            // Tapping anywhere on a row clicks its checkbox, which flips it and fires the checked
            // change listener just as a direct tap would; the lambda parameter is the clicked row.
            phoneRow.setOnClickListener((final android.view.View notificationDialog) -> onPhoneRowClick(pushNotificationCb, notificationDialog));
            emailRow.setOnClickListener((final android.view.View notificationDialog) -> onEmailRowClick(emailNotificationCb, notificationDialog));
            pushNotificationCb.setOnCheckedChangeListener((final CompoundButton buttonView, final boolean isChecked) -> onPushToggled(savedSearch, buttonView, isChecked));
            emailNotificationCb.setOnCheckedChangeListener((final CompoundButton buttonView, final boolean isChecked) -> onEmailToggled(savedSearch, buttonView, isChecked));
            // Only an OK button is offered; toggles are sent as they happen, not when the dialog
            // closes.
            new ViewDialog.Builder(y())
                    .setView(view)
                    .setTitle(R.string.notification)
                    .setCancelable(true)
                    .setButtons(R.string.ok, 0, 0)
                    .show();
        }
    }

    private static void onPhoneRowClick(final AppCompatCheckBox pushNotificationCb, final android.view.View notificationDialog) {
        pushNotificationCb.performClick();
    }

    private static void onEmailRowClick(final AppCompatCheckBox emailNotificationCb, final android.view.View notificationDialog) {
        emailNotificationCb.performClick();
    }

    private void onPushToggled(final SavedSearch savedSearch, final CompoundButton buttonView, final boolean isChecked) {
        // The local object is updated too, so reopening the dialog for this item shows the new
        // state; the presenter gets only the id and the new value.
        savedSearch.setPushNotification(isChecked);
        ((SavedSearchContract.Presenter) presenter).updatePushNotification(savedSearch.getId(), isChecked);
    }

    private void onEmailToggled(final SavedSearch savedSearch, final CompoundButton buttonView, final boolean isChecked) {
        savedSearch.setEmailNotification(isChecked);
        ((SavedSearchContract.Presenter) presenter).updateEmailNotification(savedSearch.getId(), isChecked);
    }

    private void showRenameDialog(final int pos) {
        final SavedSearch savedSearch = (SavedSearch) ((SavedSearchAdapter) getAdapter()).getItem(pos);
        if (savedSearch != null) {
            // The input is tagged "chmod", the tag looked up again in the button handler below,
            // and starts with the current name.
            new InputDialog.Builder(y())
                    .setCancelable(true)
                    .setTitle(savedSearch.getName())
                    .addInput("chmod", b(R.string.name), null, savedSearch.getName())
                    .setButtons(R.string.save, R.string.cancel, 0)
                    .setOnButtonClickListener((final android.view.View inputDialog, final int button) -> {
                        if (button == DialogInterface.BUTTON_POSITIVE) {
                            final InputView inputView = (InputView) inputDialog.findViewWithTag("chmod");
                            final EditText editText = inputView.getEditText();
                            // Names shorter than three characters are refused: "ab" (length 2)
                            // sets an error and returns false, while "abc" is saved; a
                            // non-positive button skips the check and returns true.
                            if (editText.getText().length() < 3) {
                                inputView.getInput().setError(b(R.string.min_3_character));
                                return false;
                            } else {
                                // The item is renamed in place and its row redrawn before the
                                // presenter receives the whole updated SavedSearch.
                                savedSearch.setName(editText.getText().toString());
                                ((SavedSearchAdapter) getAdapter()).notifyItemChanged(pos);
                                ((SavedSearchContract.Presenter) presenter).updateSavedSearch(savedSearch);
                            }
                        }
                        return true;
                    })
                    .show();
        }
    }

    private void onDeleteSwiped(final int pos) {
        // Looked up before removal so the snackbar callbacks still hold the object and its old
        // position.
        final SavedSearch savedSearch = (SavedSearch) ((SavedSearchAdapter) getAdapter()).getItem(pos);
        if (savedSearch != null) {
            ((SavedSearchAdapter) getAdapter()).removeItem(pos);
            Snackbar.make(listBinding.e(), R.string.delete_success, Snackbar.LENGTH_LONG)
                    .e(B().getColor(R.color.colorPrimary))
                    .setAction(R.string.undo, (final android.view.View v) -> onUndoDelete(savedSearch, pos, v))
                    .a(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(final Snackbar transientBottomBar, final int event) {
                            // the deletion is only kept on the server when it was not undone
                            if (event != DISMISS_EVENT_ACTION) {
                                ((SavedSearchContract.Presenter) presenter).deleteSavedSearch(savedSearch);
                            }
                        }
                    })
                    .e();
        }
    }

    private void onUndoDelete(final SavedSearch savedSearch, final int pos, final android.view.View v) {
        ((SavedSearchAdapter) getAdapter()).restoreItem(savedSearch, pos);
    }

    @Override
    public void l() {
        super.l();
        // Starts a fresh load only when the adapter is empty; a populated list is left as it is.
        if (((SavedSearchAdapter) getAdapter()).isEmpty()) {
            refreshList();
        }
    }

    @Override
    protected void onItemClick(final android.view.View v, final BaseAdapter.ViewHolder vh, final int pos) {
        final SavedSearch savedSearch = (SavedSearch) ((SavedSearchAdapter) getAdapter()).getItem(pos);
        if (savedSearch != null) {
            // Opens the ad list with the search's model and the saved search navigation id.
            a(AdListActivity.newIntent(y(), savedSearch.getSearchModelObj(), R.id.navigation_saved_search));
        }
    }

    @Override
    protected void initPresenter() {
        new SavedSearchPresenter(this);
    }

    @Override
    public void refreshList() {
        // The list is reset first, then loaded with a null error; with no presenter yet, only the
        // reset happens.
        resetList();
        if (presenter != null) {
            ((SavedSearchContract.Presenter) presenter).loadSavedSearches((ApiError) null);
        }
    }

    /**
     * Retries loading by handing the failed ApiError to the presenter.
     */
    @Override
    protected void onLoadError(final ApiError apiError) {
        ((SavedSearchContract.Presenter) presenter).loadSavedSearches(apiError);
    }

    /**
     * Items are set before handleApiError runs, so a list delivered together with an error is
     * still shown; the current refreshing flag is passed through to setItems.
     */
    @Override
    public void onListLoaded(final List<SavedSearch> list, final ApiError apiError) {
        ((SavedSearchAdapter) getAdapter()).setItems(list, refreshing);
        handleApiError(apiError);
    }

    @Override
    public void onListEmpty() {
        ((SavedSearchAdapter) getAdapter()).clear();
    }

    @Override
    public void onRefreshRequested() {
        setRefreshing(true);
    }
}
