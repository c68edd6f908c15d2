/*
 * Shows the user's saved-search notifications as one flat, swipeable list and opens an ad list
 * when a row is tapped. On start, an empty adapter triggers requestData, which asks the
 * NotificationPresenter to load. The presenter answers through onNotificationsLoaded, which puts a
 * header row of type 1234 before each saved search's messages. Taps on headers are ignored, and
 * other rows pass their parsed search parameters to AdListActivity. Each resume also sends a
 * page-view event to the global tracker.
 */
package com.oblera.hasznaltauto.features.notification.view;

import notificationlist.NotificationAdapter;

import notificationmvp.NotificationComponents;
import notificationmvp.NotificationPresenter;
import notificationmvp.NotificationView;

import app.tracking.AnalyticsTrackModel;
import app.tracking.GlobalTracker;
import app.tracking.PageTrackType;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonElement;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseListFragment;
import com.oblera.hasznaltauto.data.MessageData;
import com.oblera.hasznaltauto.data.NotificationSavedSearch;
import com.oblera.hasznaltauto.features.adlist.view.AdListActivity;
import com.oblera.hasznaltauto.network.response.data.LinksResponse;

import app.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class NotificationFragment extends BaseListFragment<NotificationAdapter, NotificationPresenter> implements NotificationView {
    public static NotificationFragment newInstance() {
        // Attaches an empty arguments Bundle, so no values are passed in.
        NotificationFragment notificationView = new NotificationFragment();
        notificationView.setArguments(new Bundle());
        return notificationView;
    }

    @Override
    public void requestData() {
        ((NotificationPresenter) this.presenter).loadData();
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected void onItemClicked(View view, BaseRecyclerAdapter.BaseViewHolder baseViewHolder, int position) {
        MessageData item = (MessageData) ((NotificationAdapter) getAdapter()).getItem(position);
        if (item != null) {
            // Section headers (type 1234) do not open a search.
            if (item.getType() == 1234) {
                return;
            }
            // Missing and malformed JSON both leave searchParams null; a parse error is swallowed
            // so the row still opens the ad list.
            JsonElement searchParams = null;
            try {
                if (item.getSearchParams() != null) {
                    searchParams = com.google.gson.JsonParser.parseString(item.getSearchParams());
                }
            } catch (com.google.gson.JsonParseException e) {
                // searchParams stays null.
            }
            if(searchParams == null) {
                // Record the notification details when no search params could be read.
                FirebaseCrashlytics.getInstance().log(String.format("title: %s", item.getTitle()));
                FirebaseCrashlytics.getInstance().log(String.format("params: %s", item.getSearchParams()));
                FirebaseCrashlytics.getInstance().log(String.format(new Locale("hu", "HU"), "result number: %d", item.getTalalatDb()));
                FirebaseCrashlytics.getInstance().log(String.format(new Locale("hu", "HU"), "type: %d", item.getType()));
            }
            // Runs even when searchParams is null, so AdListActivity receives a null search for
            // unreadable rows.
            startActivity(AdListActivity.createIntentForMenu(getActivity(), searchParams, R.id.menu_item_notification));
        }
    }

    @Override
    protected void setupComponents() {
        // The new instance is not stored here, so any setup must come from its constructor.
        new NotificationComponents(getActivity(), this);
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void onRetry() {
        showEmptyState();
    }

    @Override
    public void onNotificationsLoaded(List<NotificationSavedSearch> list, LinksResponse.Link link) {
        // Example: two searches with two and one messages give five rows: header, message,
        // message, header, message. Each header carries its search's sendDate and type 1234, which
        // onItemClicked checks. An empty list gives no rows.
        ArrayList arrayList = new ArrayList();
        for (NotificationSavedSearch next : list) {
            arrayList.add(new MessageData(next.sendDate, 1234));
            Iterator<MessageData> it = next.messageData.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next());
            }
        }
        ((NotificationAdapter) getAdapter()).setItems(arrayList, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracked page also carries the tracker's account id.
        PageTrackType pageTrackType = new PageTrackType("ad_watcher_notification_page", tracker.getAccountId());
        GlobalTracker.INSTANCE.onTrack(new AnalyticsTrackModel().trackView("notifications", "account", pageTrackType));
    }

    @Override
    public void onStart() {
        super.onStart();
        showError(R.string.not_loaded_error_notifications);
        // Loads only while the adapter is empty, so items already shown survive a stop and restart
        // without a new request.
        if (((NotificationAdapter) getAdapter()).isEmpty()) {
            requestData();
        }
    }

    @Override
    protected NotificationAdapter createAdapter() {
        return new NotificationAdapter(this);
    }
}
