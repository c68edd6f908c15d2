/*
 * Shows the detail screen of one ad. onCreate reads the ad id and menu id from the intent,
 * attaches the presenter taken from the application object and places AdDetailFragment. When
 * showAd is given the ad, it fills a ViewPager gallery of photos, documents and a video snapshot,
 * with a tab bar kept in step with the pager. Image taps arrive as action.TouchEvent broadcasts
 * and open YouTube or the gallery screen, sometimes after a Wi-Fi prompt, and the gallery's
 * returned page moves the pager. Collapsing the app bar swaps the title between the SEO heading
 * and the current tab label, and the button lists the ad's phone numbers while tracking leads.
 */
package com.oblera.hasznaltauto.features.addetail.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reactive.relay.Relay;
import com.oblera.analytics.tracking.Analytics;
import com.oblera.analytics.tracking.EventBuilder;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.application.Hasznaltauto;
import com.oblera.hasznaltauto.base.view.activity.BaseActivity;
import com.oblera.hasznaltauto.data.Image;
import com.oblera.hasznaltauto.data.advertisement.Ad;
import com.oblera.hasznaltauto.events.ImageDialogHelper;
import com.oblera.hasznaltauto.features.addetail.presenter.AdDetailPresenter;
import com.oblera.hasznaltauto.features.common.gallery.gallery.GalleryActivity;
import com.oblera.hasznaltauto.features.common.gallery.gallery.GalleryAdapter;
import com.oblera.hasznaltauto.features.common.gallery.gallery.ImageFragment;
import com.oblera.hasznaltauto.manager.CityPreferences;
import com.oblera.hasznaltauto.manager.account.AccountManager;
import com.oblera.hasznaltauto.tracking.TrackingHelper;
import com.oblera.hasznaltauto.util.NetworkUtils;
import com.oblera.hasznaltauto.util.PhoneUtils;
import com.oblera.hasznaltauto.util.ViewUtils;
import com.oblera.hasznaltauto.util.animation.TitleAnimations;
import com.oblera.hasznaltauto.view.GalleryTabBar;
import com.oblera.hasznaltauto.view.GalleryTabItem;
import com.oblera.hasznaltauto.view.menu.MenuIdProvider;

import java.util.List;

public class AdDetailActivity extends BaseActivity implements MenuIdProvider {
    private AdDetailPresenter presenter;
    private Ad ad;
    private ViewPager viewPager;
    private TextView titleView;
    private GalleryTabBar indicator;
    private FloatingActionButton fab;
    private AppBarLayout appBar;
    /**
     * The two texts the title swaps between as the app bar collapses and expands. Both stay null
     * until showAd and updateTitle run.
     */
    private String seoH1;
    private String currentTitle;
    /**
     * Remembers which text is showing, so animateTitle starts an animation only when the 0.9
     * threshold is crossed and not on every offset change.
     */
    private boolean titleCollapsed;

    private GalleryAdapter galleryAdapter;
    private int menuId;
    /**
     * Created anew on each non-video tap and then used by showWifiDialog and
     * galleryChoiceListener, so those run only after handleTouchEvent has set it.
     */
    private CityPreferences networkManager;

    Relay<Ad> adObservable;

    /**
     * Defaults the menu to search.
     */
    public static Intent createIntent(Context context, long adId) {
        return createIntent(context, R.id.navigation_search, adId);
    }

    /**
     * Both extras are read back in onCreate under the same keys, so the key strings here and there
     * must stay equal.
     */
    public static Intent createIntent(Context context, int menuId, long adId) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra("extra.adCode", adId);
        intent.putExtra("extra.menu.id", menuId);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ad_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached before bindViews. showAd uses the views and adapter set up below, so it must
        // not run before onCreate finishes.
        presenter = ((Hasznaltauto) getApplication()).getAdDetailPresenter();
        presenter.attach(this);

        bindViews();

        // Missing extras fall back to ad id 0 and the search menu.
        long adCode = getIntent().getLongExtra("extra.adCode", 0L);
        menuId = getIntent().getIntExtra("extra.menu.id", R.id.navigation_search);
        indicator.setListener(this::selectPage);

        // The second argument is false only when the screen was opened from the traders list menu,
        // and true from any other menu.
        showFragment(AdDetailFragment.newInstance(adCode, R.id.navigation_traders_list != menuId), "AdDetailFragment", false);

        // Created empty here and filled only in showAd, which sets it on the pager after all pages
        // are added.
        galleryAdapter = new GalleryAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setCurrent must come first because updateTitle reads the position back from the
                // indicator.
                AdDetailActivity.this.indicator.setCurrent(position);
                AdDetailActivity.this.updateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        fab.setOnClickListener(this::onFabClick);
        appBar.addOnOffsetChangedListener(offsetListener);
    }

    /**
     * A tab tap moves the pager, and that fires onPageSelected, which then updates the indicator
     * and the title.
     */
    private void selectPage(int position) {
        viewPager.setCurrentItem(position, true);
    }

    private void onFabClick(View v) {
        showPhoneDialog();
    }

    private void bindViews() {
        viewPager = (ViewPager) ViewUtils.findView(this, R.id.viewPager);
        titleView = (TextView) ViewUtils.findView(this, R.id.title);
        indicator = (GalleryTabBar) ViewUtils.findView(this, R.id.indicator);
        fab = (FloatingActionButton) ViewUtils.findView(this, R.id.fab);
        appBar = (AppBarLayout) ViewUtils.findView(this, R.id.appbar);
    }

    @Override
    protected void onStart() {
        super.onStart();
        trackScreen("");
    }

    @Override
    public int getMenuId() {
        return menuId;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        // Only action.TouchEvent, added in configureReceiverFilter, is handled here; any other
        // action goes to the base class.
        if (intent.getAction().equals("action.TouchEvent")) {
            handleTouchEvent((ImageDialogHelper) intent.getParcelableExtra("bundle.TouchEvent"));
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * A video tap opens YouTube for the ad's video id, with a web link as fallback. Otherwise the
     * Wi-Fi dialog appears only when the warning has not been shown yet, the ad has HD images,
     * Wi-Fi-only is set and Wi-Fi is off. In every other case the gallery opens for a result at
     * the pager's current page.
     */
    private void handleTouchEvent(ImageDialogHelper helper) {
        if (helper.isVideo()) {
            String videoId = ad.getVideoId();
            Intent intent = AdDetailActivity.createYoutubeIntent(this, videoId, String.format(getString(R.string.youtube_video_link), videoId));
            startActivity(intent);
        } else {
            networkManager = new CityPreferences();
            if (!networkManager.isWifiWarningShown() && ad.hasHd() && networkManager.isWifiOnly() && !NetworkUtils.isWifiConnected(this)) {
                showWifiDialog();
            } else {
                // HD is requested only when the ad has it and either Wi-Fi-only is off or Wi-Fi is
                // connected. Example: with Wi-Fi-only on, mobile data, the warning already shown
                // and an HD ad, wifi becomes false and the gallery opens without HD.
                boolean wifi = true;
                if (networkManager.isWifiOnly()) {
                    wifi = NetworkUtils.isWifiConnected(this);
                }
                // 43521: request code of the gallery screen
                startActivityForResult(GalleryActivity.intentFactory.create(this, ad.getPhoto(), viewPager.getCurrentItem(), ad.hasHd() && wifi), 43521);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 43521) {
            if (viewPager != null && data != null) {
                // The gallery reports its last viewed page under current.pos, and the pager jumps
                // there without animation, or to page 0 if the extra is missing.
                viewPager.setCurrentItem(data.getIntExtra("current.pos", 0), false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter = null;
    }

    private void showWifiDialog() {
        // Marks the warning as shown before the dialog appears, so later taps skip it whichever
        // button is pressed or if it is dismissed.
        networkManager.markWifiWarningShown();
        new AlertDialog.Builder(this)
                           .setTitle(R.string.settings_wifi_dialog_title)
                           .setMessage(R.string.settings_wifi_dialog_msg)
                           .setPositiveButton(R.string.settings_wifi_dialog_ok, galleryChoiceListener)
                           .setNegativeButton(R.string.settings_wifi_dialog_cancel, galleryChoiceListener)
                           .show();
    }

    DialogInterface.OnClickListener galleryChoiceListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Positive turns Wi-Fi-only off and opens HD when the ad has it, while any other
            // button opens without HD. Both start the gallery without a request code, so
            // onActivityResult does not restore the page after these.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                networkManager.setWifiOnly(false);
                startActivity(GalleryActivity.intentFactory.create(AdDetailActivity.this, ad.getPhoto(), viewPager.getCurrentItem(), ad.hasHd()));
            } else {
                startActivity(GalleryActivity.intentFactory.create(AdDetailActivity.this, ad.getPhoto(), viewPager.getCurrentItem(), false));
            }
        }
    };

    @Override
    protected IntentFilter configureReceiverFilter(IntentFilter filter) {
        // The touch action is added before the base class finishes the filter, so onReceive gets
        // those broadcasts.
        filter.addAction("action.TouchEvent");
        return super.configureReceiverFilter(filter);
    }

    public void showAd(Ad ad) {
        this.ad = ad;
        adObservable.accept(ad);
        seoH1 = this.ad.getMeta().getFields().getSeoH1().getValue();
        titleView.setText(seoH1);

        // Pages are added in order: photos first, then documents, then a video snapshot. A photo
        // is shown at normal size, or at medium size if normal is missing, and one with neither is
        // skipped.
        for (Image imageModel : ad.getPhoto()) {
            if (imageModel.getNormal() != null) {
                galleryAdapter.addFragment(ImageFragment.newInstance(imageModel.getNormal().getUrl(), false));
            } else if (imageModel.getMedium() != null) {
                galleryAdapter.addFragment(ImageFragment.newInstance(imageModel.getMedium().getUrl(), false));
            }
        }

        if (this.ad.hasDocuments()) {
            for (Image document : this.ad.getDocuments().getFields()) {
                galleryAdapter.addFragment(ImageFragment.newInstance(document.getProperImage(this.ad.hasHd()), false));
            }
        }

        if (this.ad.hasVideo()) {
            String videoId = this.ad.getVideoId();
            String snapshot = String.format(getString(R.string.youtube_snapshot), videoId);
            galleryAdapter.addFragment(ImageFragment.newInstance(snapshot, false, true));
        }

        // One page with an empty URL keeps the pager from being empty when the ad has no images,
        // documents or video.
        if (galleryAdapter.getCount() == 0) {
            galleryAdapter.addFragment(ImageFragment.newInstance("", false));
        }

        // Tab items are built from the same ad, and the adapter is set only after every page
        // exists.
        List<GalleryTabItem> tabItems = GalleryTabItemFactory.Companion.createItems(ad);
        indicator.setItems(tabItems);
        viewPager.setAdapter(galleryAdapter);
        // The height depends on the indicator's visibility, which is read after setItems.
        adjustAppBarHeight();
        updateTitle();
    }

    private void adjustAppBarHeight() {
        // The app bar grows to the max height only when the tab bar is visible; otherwise the
        // layout's own height stays.
        if (indicator.getVisibility() == View.VISIBLE) {
            int height = getResources().getDimensionPixelOffset(R.dimen.addetail_appbar_max_height);
            appBar.setLayoutParams(new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    private void updateTitle() {
        // The label comes from the indicator's position within its type, so it follows the tab bar
        // state rather than the raw pager index.
        currentTitle = GalleryTabItemFactory.Companion.getLabel(indicator.getPositionWithinType());
        titleView.setText(currentTitle);
    }


    @Override
    public void trackLead(String leadName) {
        String userId = AccountManager.getInstance().getUserId();
        // The category falls back to "other" when the ad or its meta fields are missing or the
        // name is empty. leadName is passed as both the event name and the label.
        String category = "";
        if (ad != null && ad.getMeta() != null && ad.getMeta().getFields() != null) {
            category = ad.getMeta().getFields().getCategoryName();
        }
        Analytics.Companion.track(new EventBuilder().build(leadName, category.equals("") ? "other" : category, leadName, TrackingHelper.Params.create(leadName, userId, ad)));
    }

    private void showPhoneDialog() {
        // A missing ad shows the no-number message without tracking. A loaded ad is tracked as
        // lead_show_phone even when it has no numbers.
        if (ad == null) {
            showMessage(R.string.no_given_phone_number, false, null);
            return;
        }
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        arrayAdapter.addAll(ad.getContact().getPhones());

        trackLead("lead_show_phone");

        if (arrayAdapter.getCount() == 0) {
            showMessage(R.string.no_given_phone_number, false, null);
        } else {
            new AlertDialog.Builder(this)
                               .setCancelable(true)
                               .setTitle(R.string.select_phone)
                               .setAdapter(arrayAdapter, (dialog, which) -> onPhoneSelected(arrayAdapter, dialog, which))
                               .setNegativeButton(R.string.cancel, null)
                               .show();
        }
    }

    private void onPhoneSelected(ArrayAdapter<String> adapter, DialogInterface dialog, int which) {
        trackLead("lead_show_phone_call");

        // which is the tapped row, so getItem maps it back to its number. The call lead is tracked
        // before dialing.
        final String phoneNumber = adapter.getItem(which);

        if (phoneNumber != null) {
            PhoneUtils.startDialer(this, PhoneUtils.createDialUri(phoneNumber));
        }
    }

    /**
     * Tries the YouTube app scheme first. If videoId is empty or no activity resolves that intent,
     * it returns a plain view intent for fallbackUrl instead. Both intents carry
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static Intent createYoutubeIntent(Context context, String videoId, String fallbackUrl) {
        List<ResolveInfo> list = null;
        Intent intent = null;
        if (!TextUtils.isEmpty(videoId)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + videoId));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("force_fullscreen", true);
            list = context.getPackageManager().queryIntentActivities(intent, 0);
        }

        if (list == null || list.size() <= 0) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return webIntent;
        }

        return intent;
    }

    AppBarLayout.OnOffsetChangedListener offsetListener = this::onAppBarOffsetChanged;

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int totalHeight = appBarLayout.getTotalScrollRange();
        // fraction runs from 0 when the bar is fully expanded to 1 when fully collapsed. For
        // example, offset -270 with a scroll range of 300 gives 0.9, which collapses the title.
        float fraction = (float) Math.abs(offset) / (float) totalHeight;
        animateTitle(fraction);
    }

    private void animateTitle(float fraction) {
        // At 0.9 or more the title animates from the tab label to the SEO heading, and below it
        // animates back. The flag makes each switch fire once per crossing.
        if (fraction >= 0.9f) {
            if (!titleCollapsed) {
                titleCollapsed = true;
                titleView.startAnimation(TitleAnimations.createTitleAnimation(titleView, currentTitle, seoH1));
            }
        } else {
            if (titleCollapsed) {
                titleCollapsed = false;
                titleView.startAnimation(TitleAnimations.createTitleAnimation(titleView, seoH1, currentTitle));
            }
        }
    }
}
