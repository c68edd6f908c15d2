/*
 * Shows a trader in two tabs, details and the trader's ads, under a scrolling app bar. Intents
 * carry the trader id and, optionally, the name; without a name the ads tab opens first. onCreate
 * binds views, registers the offset listener and sets the title from the intent. onStart builds
 * the pager only once. The toolbar title appears when the bar is at least 90% collapsed, and
 * TraderDetailFragment feeds back the display name and logo via setTraderName and loadLogo.
 */
package com.oblera.hasznaltauto.features.trader.detail.view;

import app.textutil.DisplayUtils;
import app.textutil.ImageLoader;
import app.textutil.ViewFinder;

import app.navigation.BaseNavigationActivity;

import animation.ViewAnimations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.data.trader.TraderListItem;

import java.util.ArrayList;
import java.util.List;

public class TraderDetailActivity extends BaseNavigationActivity {

    /**
     * Because this intent includes the name, onCreate selects the details tab; createIntentForId
     * omits the name and so opens the ads tab.
     */
    public static Intent createIntent(Context context, TraderListItem trader) {
        final Intent intent = new Intent(context, TraderDetailActivity.class);
        intent.putExtra("extra.trader.id", trader.getTraderId());
        intent.putExtra("extra.trader.name", trader.getTraderName());
        return intent;
    }

    public static Intent createIntentForId(Context context, String traderId){
        final Intent intent = new Intent(context, TraderDetailActivity.class);
        intent.putExtra("extra.trader.id", traderId);
        return intent;
    }

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView logoView;
    private TextView titleView;
    /**
     * Remembers the title's current state so that show and hide animations run only on a change.
     */
    private boolean titleShown;
    private TraderDetailPagerAdapter pagerAdapter;
    private boolean showAdsTab;
    private String traderId;

    private void bindViews(){
        tabLayout = findViewById(R.id.trader_tabs);
        viewPager = findViewById(R.id.trader_viewpager);
        titleView = findViewById(R.id.toolbar_title);
        logoView = (ImageView) ViewFinder.findInActivity(this, R.id.toolbar_logo);
    }

    /**
     * Trace: at 0.95 with the title hidden, it shows the title; at 0.95 again, nothing happens; at
     * 0.5, it hides the title.
     */
    private void updateTitleAlpha(float percentage) {
        if (percentage >= 0.9f) {
            if (!titleShown) {
                ViewAnimations.show(titleView);
                titleShown = true;
            }
        } else if (titleShown) {
            ViewAnimations.hide(titleView);
            titleShown = false;
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Example: a range of 200 and an offset of -180 give 0.9, so the title shows. With a zero
        // range and zero offset, the division yields NaN, which fails the 0.9 test and keeps the
        // title hidden.
        final float percentage = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
        updateTitleAlpha(percentage);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trader_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        final AppBarLayout appBarLayout = findViewById(R.id.app_bar);
        // offsetListener is a field initializer, so it is already non-null when onCreate runs.
        appBarLayout.addOnOffsetChangedListener(offsetListener);
        final String traderName = getIntent().getStringExtra("extra.trader.name");
        // A missing name means the caller used createIntentForId, so the ads tab is selected.
        showAdsTab = traderName == null;
        traderId = getIntent().getStringExtra("extra.trader.id");
        // A null name leaves the title empty until the fragment supplies the display name.
        setTraderName(traderName);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setupViewPager();
        // The subtitle is cleared on every start, not only the first.
        setSubtitle("");
    }

    private void setupViewPager() {
        // onStart runs each time the screen returns; this early return keeps the same adapter and
        // fragments.
        if (pagerAdapter != null) {
            return;
        }

        pagerAdapter = new TraderDetailPagerAdapter(this);
        // Add order fixes the tab indices: 0 is details and 1 is ads, matching getPageTitle and
        // setCurrentItem.
        pagerAdapter.addFragment(TraderDetailFragment.newInstance(traderId));
        pagerAdapter.addFragment(TradersAdListFragment.newInstance(traderId));

        // Leaves a 16dp gap between pages, converted to pixels for this display.
        final int pageMargin = DisplayUtils.getInstance(this).dpToPx(16f);
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(showAdsTab ? 1 : 0);

        // Runs after the adapter is set, so the tabs take their labels from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.invalidate();
    }

    public void loadLogo(String photoUrl) {
        // A null or empty URL leaves the current logo unchanged, so the fragment's loadLogo(null)
        // has no visible effect.
        if (!TextUtils.isEmpty(photoUrl)) {
            ImageLoader.loadImage(logoView, photoUrl);
        }
    }

    public void setTraderName(String traderName) {
        titleView.setText(traderName);
    }

    @Override
    public int getSelectedMenuId() {
        return R.id.menu_item_traders;
    }

    /**
     * A method reference to this instance, registered on the app bar in onCreate.
     */
    AppBarLayout.OnOffsetChangedListener offsetListener = TraderDetailActivity.this::onAppBarOffsetChanged;

    /**
     * Holds the two page fragments in add order. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
     * the visible page reaches the resumed state.
     */
    private static class TraderDetailPagerAdapter extends FragmentPagerAdapter {

        private final Context context;
        private List fragments;

        public TraderDetailPagerAdapter(Context context) {
            // The cast requires the context to be an AppCompatActivity; any other context throws
            // ClassCastException.
            super(((AppCompatActivity) context).getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.context = context;
            fragments = new ArrayList<Fragment>();
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is labelled as details and every other position as ads.
            final String label = position != 0 ?
                    context.getString(R.string.detail_tab_ads) :
                    context.getString(R.string.detail_tab_details);
            return label;
        }

        public void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }
}
