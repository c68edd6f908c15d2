/*
 * Horizontal strip of priority ads that drives a PriorityPresenter and receives its results
 * through the PriorityListView callbacks. The constructor inflates the layout, shows the progress
 * bar and asks the presenter to load. It then wires the info and help buttons and a horizontal
 * RecyclerView. showItems swaps the progress bar for the container and the list and installs a
 * fresh adapter, while showError hides all three.
 */
package com.oblera.hasznaltauto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.hasznaltauto.features.smspriority.view.PriorityActivity;
import com.oblera.hasznaltauto.manager.PriorityListView;
import com.oblera.hasznaltauto.manager.PriorityPresenter;

import java.util.List;

import app.adapter.PriorityAdsAdapter;
import app.priority.PriorityInfoHelper;

/**
 * UI element showing a horizontal list of priority ads
 *
 */
public class PriorityAdsView extends LinearLayout implements PriorityListView {

    private ProgressBar progressBar;
    private RecyclerView adsList;
    private LinearLayout container;

    /**
     * Class constructor to be called inside tags
     */
    public PriorityAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        // The presenter gets this view as its callback target, and no field keeps the presenter,
        // so the view holds no reference to it once init ends.
        PriorityPresenter priorityPresenter = new PriorityPresenter(this, context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(getResources().getLayout(2131493161), this, true);

        setOrientation(LinearLayout.VERTICAL);

        progressBar = findViewById(2131296987);
        progressBar.setVisibility(View.VISIBLE);

        // Loading starts before container and adsList are looked up below, so showItems and
        // showError, which use both, rely on the result arriving after init returns.
        priorityPresenter.loadPriorities();

        // Set margin
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int px = getResources().getDimensionPixelSize(2131165317);
        params.setMargins(px, px, px, px);
        setLayoutParams(params);

        container = findViewById(2131296793);

        // The info button opens PriorityActivity through the constructor's context, while the help
        // button uses the clicked view's own context.
        findViewById(2131296410).setOnClickListener(v -> onInfoClick(context, v));
        findViewById(2131296808).setOnClickListener(PriorityAdsView::onHelpClick);

        // List
        adsList = findViewById(2131297164);
        // Fixed size tells the RecyclerView that its own dimensions do not change with the adapter
        // contents, so item updates need not relayout the list itself.
        adsList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        adsList.setLayoutManager(layoutManager);
    }

    private static void onInfoClick(Context context, View v) {
        context.startActivity(PriorityActivity.createIntent(context));
    }

    private static void onHelpClick(View v) {
        PriorityInfoHelper.showInfo(v.getContext(), false);
    }

    /**
     * Error state UI occurred and hide some UI elements
     */
    @Override
    public void showError() {

        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        adsList.setVisibility(View.GONE);
    }

    /**
     * Shows priorities into an {@link RecyclerView}
     *
     * @param priorityItemList {@link List} of priority items shown by the {@link RecyclerView}.
     */
    @Override
    public void showItems(List priorityItemList) {

        progressBar.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        adsList.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, so each result replaces the previous list
        // entirely.
        RecyclerView.Adapter adapter = new PriorityAdsAdapter(getContext(), priorityItemList);
        adsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
