/*
 * Serves as the base for screens that show pages in a ViewPager with tabs. onCreateView inflates
 * the pager layout. A subclass then calls showPages with its data, which builds the adapter once,
 * links the tabs to the pager, calls onPagesLoaded, moves to the tab stored in MenuPreferences,
 * and adds the subclass's tab listener.
 */
package com.oblera.hasznaltauto.base.view.fragment;


import app.mvp.Presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;

import app.binding.MainScreenBinding;

import com.google.android.material.tabs.TabLayout;
import com.oblera.hasznaltauto.R;

import app.menu.MenuPreferences;

import java.util.List;

public abstract class ViewPagerFragment<A extends PagerAdapter, D, P extends Presenter> extends BaseFragment<P> {

    protected MainScreenBinding binding;
    /**
     * Kept across view rebuilds. Once created, later page lists passed to showPages do not rebuild
     * it.
     */
    protected PagerAdapter pagerAdapter;

    protected abstract PagerAdapter createPagerAdapter(List<D> pages);

    protected abstract TabLayout.OnTabSelectedListener createTabListener();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_view_pager, container, false);
        // The kept adapter (showPages) still holds its pages when the view is rebuilt; restoring
        // the pager's saved state into it would hide every page's menu for good.
        binding.viewPager.setSaveEnabled(false);
        return binding.getRoot();
    }

    protected void onPagesLoaded(List<D> pages) {
        // no-op
    }

    protected void showPages(List<D> pages) {
        if (pagerAdapter == null) {
            pagerAdapter = createPagerAdapter(pages);
        }

        // Converts 16 dp to pixels. For example, a density of 2.0 gives 32 px and 1.5 gives 24 px.
        binding.viewPager.setPageMargin(Math.round(16.0f * getResources().getDisplayMetrics().density));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabs.setupWithViewPager(binding.viewPager);

        onPagesLoaded(pages);

        binding.viewPager.setCurrentItem(MenuPreferences.getInstance().getSelectedTab());

        // Added after moving to the stored tab, so that move is not reported to this listener.
        binding.tabs.addOnTabSelectedListener(createTabListener());
    }
}
