/*
 * Lets the user pick report reasons for one ad and send them. FlatListLoader loads the list of
 * reasons into AdReportAdapter. The send menu item checks the adapter and passes its selections
 * and message to the presenter. showResult reports the outcome and closes the screen on success.
 * newInstance stores the ad code in the arguments, and createPresenter reads it back under the
 * same key.
 */
package com.oblera.hasznaltauto.features.adreport.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oblera.analytics.tracking.Analytics;
import com.oblera.analytics.tracking.EventBuilder;
import com.oblera.analytics.tracking.PageViewEvent;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.data.ConfigData;
import com.oblera.hasznaltauto.databinding.FragmentAdReportBinding;
import com.oblera.hasznaltauto.enums.LoadingState;
import com.oblera.hasznaltauto.features.adreport.adapter.AdReportAdapter;
import com.oblera.hasznaltauto.features.adreport.presenter.AdReportContract;
import com.oblera.hasznaltauto.features.adreport.presenter.AdReportPresenter;
import com.oblera.hasznaltauto.manager.FlatListLoader;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.view.ListDividerDecoration;

public class AdReportFragment extends BaseFragment<AdReportContract.Presenter>
        implements AdReportContract.View {

    private AdReportAdapter adapter;

    public static AdReportFragment newInstance(long adCode) {
        Bundle args = new Bundle();
        // The key must match the one read in createPresenter; if it is absent there, getLong
        // yields 0.
        args.putLong("extra.adcode", adCode);
        AdReportFragment reportAdFragment = new AdReportFragment();
        reportAdFragment.g(args);
        return reportAdFragment;
    }

    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        d(true);
    }

    @Override
    public void P() {
        super.P();
        PageViewEvent pageViewEvent = new PageViewEvent("ad_report_page", AccountManager.getInstance(w()).getUserId());
        Analytics.INSTANCE.track(
                new EventBuilder()
                        .build("adreport", "custom_support", pageViewEvent));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAdReportBinding b = DataBindingUtil.inflate(inflater, R.layout.fragment_ad_report, container, false);
        b.recyclerView.setLayoutManager(new LinearLayoutManager(y(), LinearLayoutManager.VERTICAL, false));
        b.recyclerView.addItemDecoration(new ListDividerDecoration(y(), 1, false));
        // The adapter starts with no items, and the loader callback fills it.
        adapter = new AdReportAdapter(null);
        b.recyclerView.setAdapter(adapter);

        // Loads the list named "hibajelentes"; if the callback gets null data, showItems does
        // nothing and the list stays empty.
        FlatListLoader.getInstance(y()).load("hibajelentes", null, data -> showItems(data));
        return b.getRoot();
    }

    private void showItems(ConfigData data) {
        if (data != null) {
            adapter.setItems(data.getItems(), true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_report, menu);
        // Tints the send icon white; SRC_IN keeps the icon's shape and replaces its colors.
        menu.findItem(R.id.action_send).getIcon().setColorFilter(B().getColor(android.R.color.white), PorterDuff.Mode.SRC_IN);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the send item is consumed here; every other item goes to the base class.
        if (item.getItemId() != R.id.action_send) {
            return super.onOptionsItemSelected(item);
        }
        submitReport();
        return true;
    }

    private void submitReport() {
        // Nothing is sent unless the adapter reports a valid form; otherwise the report_required
        // message is shown and the user stays on the form.
        if (adapter.isValid()) {
            presenter.sendReport(adapter.getSelectedItems(), adapter.getMessage());
        } else {
            showMessage(R.string.report_required, false, null);
        }
    }

    @Override
    protected void createPresenter() {
        new AdReportPresenter(this, s().getLong("extra.adcode"));
    }

    @Override
    public void showResult(LoadingState state, String message) {
        // The toast appears for every state, but only success finishes the host activity, so after
        // a failure the user can send again.
        Toast.makeText(y(), message, Toast.LENGTH_SHORT).show();
        if (LoadingState.success.equals(state)) {
            y().finish();
        }
    }
}
