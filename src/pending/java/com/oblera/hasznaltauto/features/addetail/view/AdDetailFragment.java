/*
 * Shows the detail screen of one advertisement and acts as the view side of AdDetailContract.
 * newInstance stores the ad code and a flag in the arguments, initPresenter builds the presenter
 * from that code, and the presenter calls back onAdLoaded, onLoadingStateChanged,
 * onParkingStateChanged and showVeldanor. onAdLoaded fills the bound layout and keeps the ad in a
 * field that the click handlers and trackAdView read later. Parking state is spread across the
 * inline icon, the options menu items and the parkingCommentSet flag. The comment is sent to the
 * presenter through togglePark from the dialog, the menu action or onRequestResult, and analytics
 * events go through Analytics.INSTANCE.
 */
package com.oblera.hasznaltauto.features.addetail.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oblera.analytics.core.Analytics;
import com.oblera.analytics.core.EventBuilder;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.base.adapter.BaseAdapter;
import com.oblera.hasznaltauto.base.adapter.OnItemClickListener;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.data.advertisement.Ad;
import com.oblera.hasznaltauto.data.advertisement.AdvertField;
import com.oblera.hasznaltauto.data.advertisement.AdvertGroup;
import com.oblera.hasznaltauto.data.advertisement.AdvertNavigator;
import com.oblera.hasznaltauto.data.advertisement.LabelValues;
import com.oblera.hasznaltauto.data.advertisement.NavigatorField;
import com.oblera.hasznaltauto.databinding.AdDetailBinding;
import com.oblera.hasznaltauto.enums.LoadingState;
import com.oblera.hasznaltauto.features.addetail.adapter.NavigatorAdapter;
import com.oblera.hasznaltauto.features.addetail.presenter.AdDetailContract;
import com.oblera.hasznaltauto.features.addetail.presenter.AdDetailPresenter;
import com.oblera.hasznaltauto.features.adreport.view.AdReportActivity;
import com.oblera.hasznaltauto.features.trader.detail.view.TraderDetailActivity;
import com.oblera.hasznaltauto.helper.ParkingStateHelper;
import com.oblera.hasznaltauto.manager.LifecycleManager;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.tracking.event.TrackingData;
import com.oblera.hasznaltauto.util.ImageLoader;
import com.oblera.hasznaltauto.util.DrawableUtils;
import com.oblera.hasznaltauto.util.ViewUtils;
import com.oblera.hasznaltauto.view.ContactView;
import com.oblera.hasznaltauto.view.GroupView;
import com.oblera.hasznaltauto.view.InputView;
import com.oblera.hasznaltauto.view.WebViewActivity;
import com.oblera.hasznaltauto.view.dialog.input.InputDialogBuilder;

import hu.evrezo.components.veldanor.model.VeldanorData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;

public class AdDetailFragment extends BaseFragment<AdDetailContract.Presenter> implements AdDetailContract.View {

    /**
     * Argument keys written by newInstance and read back in initPresenter and onAdLoaded; renaming
     * one side alone makes the lookups fall back to 0 and false.
     */
    private static final String ARG_AD_CODE = "extra.adCode";
    private static final String ARG_NEED_ADS_HERE = "extra.need.ads.here";

    /**
     * Assigned in onCreateView; every method that touches views assumes it is already inflated.
     */
    private AdDetailBinding binding;

    /**
     * Last ad passed to onAdLoaded and null until then, which is why trackAdView returns early on
     * null.
     */
    private Ad ad;
    /**
     * True only while the comment view holds real text rather than the placeholder; the dialog
     * prefill and getParkingComment both depend on it.
     */
    private boolean parkingCommentSet;
    /**
     * Created only when the ad carries an auto navigator, and that is the only list whose clicks
     * reach navigatorListener.
     */
    private NavigatorAdapter navigatorAdapter;

    /**
     * Captured in onCreateOptionsMenu so parking state changes can swap items later; while it is
     * null, those updates are dropped.
     */
    private Menu optionsMenu;

    /**
     * Opens the clicked navigator field's URL in an external viewer; a null item is ignored, and
     * long clicks are not consumed.
     */
    OnItemClickListener navigatorListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, BaseAdapter.ViewHolder holder, int position) {
            NavigatorField field = (NavigatorField) navigatorAdapter.getItem(position);
            if (field != null) {
                String url = field.getUrl();
                openUrl(url);
            }
        }
        @Override
        public boolean onItemLongClick(View view, BaseAdapter.ViewHolder holder, int position) { return false; }
    };
    /**
     * Injected in b(Bundle); init, resume and pause on it are driven from b, P and Q.
     */
    @Inject
	LifecycleManager adLifecycle;

    /**
     * Only the ad code and flag are stored here. Example: newInstance(123L, true) yields arguments
     * with extra.adCode=123 and extra.need.ads.here=true.
     */
    public static AdDetailFragment newInstance(long adCode, boolean needAdsHere) {
        Bundle args = new Bundle();
        args.putLong(ARG_AD_CODE, adCode);
        args.putBoolean(ARG_NEED_ADS_HERE, needAdsHere);
        AdDetailFragment fragment = new AdDetailFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Injection must run before adLifecycle.init, otherwise the field is still null at this
        // point.
        Hasznaltauto.getInstance().getComponent().inject(this);
        adLifecycle.init((Context) y());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is handed back to the framework rather
        // than added here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ad_detail, container, false);
        d(true);

        // Initial visibility comes from the presenter's parked state; after this,
        // onParkingStateChanged keeps it in step.
        binding.parking.icon.setVisibility(presenter.isParked() ? View.VISIBLE : View.GONE);
        // The icon delegates to the comment container, so both open the same dialog.
        binding.parking.icon.setOnClickListener(this::onParkingIconClick);
        binding.parking.commentContainer.setOnClickListener(this::showParkingDialog);

        return binding.getRoot();
    }

    private void onParkingIconClick(View view) {
        binding.parking.commentContainer.performClick();
    }

    /**
     * The input is prefilled only when a real comment is set, so the placeholder text is never
     * offered for editing; the result arrives in onParkingDialogResult.
     */
    private void showParkingDialog(View view) {
        new InputDialogBuilder(y())
                .input("name", getString(R.string.parking_comment), null,
                        parkingCommentSet ? binding.parking.comment.getText().toString() : null)
                .cancelable(true)
                .title(R.string.parking)
                .buttons(R.string.ok, R.string.cancel, 0)
                .listener((dialog, which) -> onParkingDialogResult(dialog, which))
                .show();
    }

    /**
     * On the positive button, empty input clears the flag and restores the placeholder in the
     * lighter colour, while any text becomes the comment in the darker colour. The toggle is first
     * set to false, and then togglePark receives the raw input.
     */
    private boolean onParkingDialogResult(View dialog, int clickedButton) {
        if (clickedButton == Dialog.BUTTON_POSITIVE) {
            InputView iv = (InputView) ViewUtils.findViewWithName(dialog, "name");
            parkingCommentSet = !TextUtils.isEmpty(iv.getText());
            binding.parking.comment.setText(
                    parkingCommentSet ? iv.getText() : getString(R.string.parkin_explain));
            setParkingCommentColor(parkingCommentSet);

            presenter.setParkingToggle(false);
            presenter.togglePark(iv.getText());

            return true;
        }
        return true;
    }

    /**
     * black87 marks a real comment and black38 marks the placeholder.
     */
    private void setParkingCommentColor(boolean comment) {
        int col = comment ? getColor(R.color.black87) : getColor(R.color.black38);
        binding.parking.comment.setTextColor(col);
    }

    @Override
    public void P() {
        super.P();
        trackAdView();
        adLifecycle.resume(y());
    }

    @Override
    public void Q() {
        super.Q();
        adLifecycle.pause();
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // When G() is false the screen is not filled: a load error toast is shown and y() is
        // finished if it is non-null.
        if (!G()) {
            if (y() != null) {
                Toast.makeText(y(), R.string.detail_load_error, Toast.LENGTH_SHORT).show();
                y().finish();
            }
            return;
        }

        // Stored before any view work, so the handlers wired below and trackAdView see this ad.
        this.ad = ad;

        // Only an AdDetailActivity host receives the ad through showAd.
        if (y() != null && y() instanceof AdDetailActivity) {
            AdDetailActivity adDetailActivity = (AdDetailActivity) y();
            adDetailActivity.showAd(ad);
        }

        // Set parking comment if any exists
        if (!TextUtils.isEmpty(ad.getMeta().getFields().getParkingComment())) {
            parkingCommentSet = true;
            setParkingCommentColor(true);
            binding.parking.comment.setText(ad.getMeta().getFields().getParkingComment());
        }

        binding.title.setText(ad.getMeta().getFields().getSeoH1().getValue());

        addGroups(binding.dataGroups, ad);

        // Without warranty data the image is hidden rather than left empty.
        if (ad.getWarranty() != null) {
            ImageLoader.load(binding.warrantyImage,
                    ad.getWarranty().getFields().getImages().getForDetail());
            binding.warrantyImage.setOnClickListener(v -> onWarrantyClick(ad, v));
        } else {
            binding.warrantyImage.setVisibility(View.GONE);
        }

        if (ad.getFacility() != null) {
            // One GroupView per facility label/value group, appended in order.
            for (LabelValues labelValues : ad.getFacility().getGroups()) {
                GroupView groupView = new GroupView(y());
                groupView.setLabVals(labelValues);
                binding.facilityGroups.addView(groupView);
            }
        } else {
            binding.facilityGroups.setVisibility(View.GONE);
        }

        // If description doesn't exists, don't show it in UI.
        if (ad.getDescription() != null) {
            binding.description.text.setText(ad.getDescription().getValue());
        } else {
            binding.description.container.setVisibility(View.GONE);
        }


        if (ad.getOtherInfo() != null) {
            GroupView groupView = new GroupView(y());
            groupView.setLabVals(ad.getOtherInfo());
            binding.otherInfo.addView(groupView);
        }

        // One ContactView per contact field, and only the last one hides its divider. Example:
        // with three fields, indexes 0 and 1 keep dividers and index 2 hides it.
        List<AdvertField> contactFields = ad.getContact().getFields();
        int size = contactFields.size();
        for (int i = 0; i < size; i++) {
            if (y() != null) {
                ContactView cv = new ContactView(y());
                cv.setTitle(contactFields.get(i).getValue());
                cv.setLinking(contactFields.get(i).getType());
                if (i == (size - 1)) {
                    cv.setDividerVisible(false);
                }
                binding.contact.container.addView(cv);
            }
        }

        // If ad has VIN field don't show No VIN block
        if (!hasVinField(ad)) {
            // With no alvazszam field, the no-VIN button stays visible and opens the no-VIN page.
            binding.actions.noVinButton.setOnClickListener(this::onNoVinClick);
        } else {
            binding.actions.noVinButton.setVisibility(View.GONE);

            // The pageview event is sent only in this branch, tagged with the ad's category name
            // and tracking data for the current user id.
            String userId = AccountManager.getInstance().getUserId();
            Analytics.INSTANCE.track(new EventBuilder()
                .event(
                    "carvertical_adview_pageview",
                    this.ad.getMeta().getFields().getCategoryName(),
                    TrackingData.create(userId, this.ad)));
        }

        // The trader button shows only when the fragment was created with the flag set and the ad
        // names a trader. Example: a true flag with no trader id still hides it.
        boolean fromSearch = s().getBoolean(ARG_NEED_ADS_HERE);
        boolean traderIdPresent = ad.getMeta().getFields().getTraderId() != null;
        if (fromSearch && traderIdPresent) {
            binding.actions.traderButton.setOnClickListener(v -> onTraderClick(ad, v));
        } else {
            binding.actions.traderButton.setVisibility(View.GONE);
        }

        binding.actions.shareButton.setOnClickListener(this::onShareClick);
        binding.actions.reportButton.setOnClickListener(this::onReportClick);

        AdvertNavigator autoNavigator = null;
        // The navigator section is filled only when the ad has a suggestion with an auto
        // navigator; the list then scrolls horizontally.
        if (ad != null && ad.getSuggestion() != null) {
            autoNavigator = ad.getSuggestion().getAutoNavigator();
        }
        if (autoNavigator != null) {
            binding.navigator.label.setText(autoNavigator.getLabel());
            navigatorAdapter = new NavigatorAdapter(navigatorListener);
            navigatorAdapter.setItems(autoNavigator.getFields(), true);
            binding.navigator.list.setLayoutManager(new LinearLayoutManager(y(),
                    LinearLayoutManager.HORIZONTAL, false));
            binding.navigator.list.setAdapter(navigatorAdapter);
        }

        // P() also calls trackAdView, but if it ran before the ad arrived it returned early; this
        // call covers that case.
        trackAdView();

        // Requests the veldanor banner targeted to this ad
        presenter.loadVeldanor("detail_veldanor",
                this.ad.getMeta().getFields().getCategoryName(),
                this.ad.getMeta().getFields().getCustomTarget());
    }

    /**
     * Reached only when the warranty was non-null in onAdLoaded, since the listener is set only
     * there.
     */
    private void onWarrantyClick(Ad ad, View v) {
        openUrl(ad.getWarranty().getFields().getUrl());
    }

    /**
     * Opens the no-VIN page in WebViewActivity, then records the action against the stored ad.
     */
    private void onNoVinClick(View v) {
        openWebView(getString(R.string.carvertical_no_vin_link),
                getString(R.string.carvertical_no_vin_function));
        trackAdEvent(ad, "carvertical_check_without_vin_click");
    }

    /**
     * The listener exists only when the trader id was non-null, so getValue is called without a
     * further check.
     */
    private void onTraderClick(Ad ad, View v) {
        startActivity(TraderDetailActivity.createIntent(y(),
                ad.getMeta().getFields().getTraderId().getValue()));
    }

    private void onShareClick(View v) {
        shareAd();
    }

    private void onReportClick(View v) {
        openAdReport();
    }

    /**
     * One GroupView per data group, each given a callback so a VIN submitted inside a group opens
     * the check page for this ad.
     */
    private void addGroups(LinearLayout containerView, Ad ad) {
        for (AdvertGroup grp : ad.getData().getGroups()) {
            GroupView groupView = new GroupView(y());
            groupView.setGroup(grp, s -> onCarVerticalVinSubmit(ad, s));
            containerView.addView(groupView);
        }
    }

    private void onCarVerticalVinSubmit(Ad ad, String vin) {
        // The VIN is formatted into the link resource, which is expected to take it as its single
        // string argument.
        openWebView(
                String.format(getString(R.string.carvertical_vin_link), vin),
                getString(R.string.carvertical_check_button_label)
        );
        trackAdEvent(ad, "carvertical_check_click");
    }

    /**
     * Shared by both VIN handlers: sends an action event under adview with the ad's category, the
     * action name and tracking data for the current user id.
     */
    private void trackAdEvent(Ad ad, String action) {
        String userId = AccountManager.getInstance().getUserId();
        Analytics.INSTANCE.track(new EventBuilder()
            .actionEvent(
                "adview",
                ad.getMeta().getFields().getCategoryName(),
                action,
                TrackingData.create(userId, ad)));
    }

    // veldanor -->
    @Override
    public void showVeldanor(VeldanorData veldanorData) {
        // Skipped when G() is false or the binding has no banner view, so a response arriving in
        // that state is dropped.
        if (!G() || binding.veldanor == null) {
            return;
        }
        // Banner errors go to logException instead of propagating.
        binding.veldanor.setErrorLogger(AdDetailFragment::logException);
        binding.veldanor.show(veldanorData);
    }

    /**
     * Returns Unit so it fits the Kotlin function type expected for the error logger; each
     * exception is recorded as a non-fatal report in Crashlytics.
     */
    private static Unit logException(Exception exception) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception);
        return Unit.INSTANCE;
    }
    // <-- veldanor

    private void trackAdView() {
        // P() can call this before onAdLoaded has stored an ad, hence the early return.
        if (ad == null) {
            return;
        }

        // Each optional part of the ad adds its key only when present, so absent data is left out
        // of the map rather than sent empty.
        Map<String, String> extra = new HashMap<>();
        if (ad.getPhoto() != null) {
            extra.put("num_pictures",  String.valueOf(ad.getPhoto().size()));
        }

        // list_id carries the ad code.
        extra.put("list_id", ad.getAdCode());

        if (ad.getData() != null && ad.getData().getGroups() != null) {
            boolean forSaleFound = false;
            // forSaleFound stops the outer scan once a price is taken, and the inner break stops
            // the field scan. Example: with groups [a, vetelar, vetelar], only the second group is
            // read.
            for (int i = 0; i < ad.getData().getGroups().size() && !forSaleFound; i++) {
                AdvertGroup group = ad.getData().getGroups().get(i);

                if (group != null && group.getName().equals("vetelar")) {
                    for (AdvertField field : group.getFields()) {
                        if (field != null && field.getName().equals("vetelar")) {
                            extra.put("ad_price", field.getValue().toString());
                            forSaleFound = true;
                            break;
                        }
                    }
                }
            }
        }

        if (ad.getMeta() != null && ad.getMeta().getFields() != null) {
            extra.put(
                "seller_type",
                ad.getMeta().getFields().getIndividual() ? "priv" : "pro");
            extra.put("postal_code", ad.getMeta().getFields().getZipCode());
            extra.put("category_id", ad.getMeta().getFields().getCategoryName());
        }

        if (ad.getDescription() != null) {
            extra.put("subject", ad.getDescription().getValue());
        }

        String userId = AccountManager.getInstance().getUserId();
        Analytics.INSTANCE.track(new EventBuilder().eventWithExtras(
            "adview",
            ad.getMeta().getFields().getCategoryName(),
            TrackingData.create(userId, ad),
                extra));

    }

    private void shareAd() {
        // Without a share URL from the presenter, a generic error toast replaces the chooser.
        if (!TextUtils.isEmpty(presenter.getShareUrl())) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing URL");
            sendIntent.putExtra(Intent.EXTRA_TEXT, presenter.getShareUrl());
            // createChooser shows the picker even when the user has set a default app for
            // ACTION_SEND.
            startActivity(Intent.createChooser(sendIntent, getString(R.string.share_with)));
        } else {
            Toast.makeText(y(), getString(R.string.default_error), Toast.LENGTH_SHORT).show();
        }
    }

    private void openWebView(String link, String title) {
        // WebViewActivity receives the link and title under the IntentUrl and IntentTitle keys.
        Intent intent = new Intent(w(), WebViewActivity.class);
        intent.putExtra("IntentUrl", link);
        intent.putExtra("IntentTitle", title);
        startActivity(intent);
    }

    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onParkingStateChanged(LoadingState state, boolean bookmarked) {
        // Updates are ignored until the menu exists and while G() is false, and both items must be
        // present.
        if (!G() || optionsMenu == null) return;

        MenuItem starAction = optionsMenu.findItem(R.id.action_parking);
        MenuItem progressAction = optionsMenu.findItem(R.id.action_progress);

        if (starAction == null || progressAction == null) return;

        // On success, the new state is broadcast through ParkingStateHelper, the star returns, and
        // both the inline icon and the menu icon follow the bookmarked value.
        if (LoadingState.success.equals(state)) {
            ParkingStateHelper.notifyParkingChanged(y(), bookmarked);
            starAction.setVisible(true);
            progressAction.setVisible(false);
            binding.parking.icon.setVisibility(bookmarked ? View.VISIBLE : View.GONE);
            updateParkingIcon(optionsMenu, bookmarked);
        } else if (LoadingState.pending.equals(state)) {
            starAction.setVisible(false);
            progressAction.setVisible(true);
        } else if (LoadingState.error.equals(state)) {
            starAction.setVisible(true);
            progressAction.setVisible(false);
        }
    }

    @Override
    public void onLoadingStateChanged(LoadingState state) {
        // Any state other than pending, including error, shows the content and hides the spinner.
        if (LoadingState.pending.equals(state)) {
            binding.content.setVisibility(View.GONE);
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            binding.content.setVisibility(View.VISIBLE);
            binding.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        z().finish();
    }

    @Override
    public void a(Menu menu) {
        // The menu parking icon is refreshed from the presenter before the superclass handling
        // runs.
        updateParkingIcon(menu, presenter.isParked());
        super.a(menu);
    }

    private void updateParkingIcon(Menu menu, boolean ad) {
        // Returns with a log call when y() is null or G() is false, because colour and drawable
        // lookups follow.
        if (y() == null || !G()) {
            com.oblera.hasznaltauto.application.Hasznaltauto.logDetachedState();
            return;
        }
        // The boolean parameter is the parked state: true picks ic_parking_on and false picks
        // ic_parking_off.
        int drawableId = ad ? R.drawable.ic_parking_on : R.drawable.ic_parking_off;
        Drawable drawable = DrawableUtils.tint(
                B().getDrawable(drawableId).mutate(),
                getColor(android.R.color.white));

        MenuItem parkingAction = menu.findItem(R.id.action_parking);
        parkingAction.setIcon(drawable);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_adv_detail, menu);
        // Kept so that onParkingStateChanged can find the parking and progress items later.
        optionsMenu = menu;
        // Below Lollipop, the progress item's spinner drawable is tinted white by hand.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ProgressBar progressBar = (ProgressBar) MenuItemCompat.getActionView(menu.findItem(R.id.action_progress));
            if (progressBar.getIndeterminateDrawable() != null) {
                DrawableUtils.tint(progressBar.getIndeterminateDrawable(),
                        getColor(android.R.color.white));
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean a(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sharing:
                shareAd();
                return true;
            // The parking action toggles with the current comment, or with null when only the
            // placeholder is shown.
            case R.id.action_parking:
                submitParkingComment();
                return true;
            default:
                return super.a(item);
        }
    }

    private void openAdReport() {
        startActivity(AdReportActivity.createIntent(y(), presenter.getAdCode()));
    }

    @Override
    protected void onRequestResult(int id) {
        // The parking toggle is resubmitted with the current comment, whatever the id.
        submitParkingComment();
    }

    private void submitParkingComment() {
        presenter.togglePark(
            getParkingComment()
        );
    }

    @Override
    protected void initPresenter() {
        // Reads the code stored by newInstance; the new presenter receives this view and the code,
        // and this method keeps no reference to it.
        long idAd = s().getLong(ARG_AD_CODE);
        new AdDetailPresenter(this, idAd);
    }

    public String getParkingComment() {
        // Returns null instead of the placeholder text when no comment is set.
        return parkingCommentSet ? binding.parking.comment.getText().toString() : null;
    }

    private boolean hasVinField(Ad ad) {
        // Returns true on the first field named alvazszam in any data group, and false when none
        // matches, including when there are no groups.
        for (AdvertGroup group : ad.getData().getGroups()) {
            for (AdvertField field : group.getFields()) {
                if (field.getName().equals("alvazszam")) {
                    return true;
                }
            }
        }

        return false;
    }

}
