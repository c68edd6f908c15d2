/*
 * Screen for choosing one or more values for a single search field. It writes the choice into the
 * shared SearchParams store and notifies the observer passed to the Builder. onCreate reads
 * whether the field allows multiple values. onCreateView asks ConfigManager for the options,
 * passing the current values of the field's keys, and onConfigLoaded builds the adapter when they
 * arrive. A single pick is applied as soon as a row is clicked, while multiple picks are applied
 * from the save menu item. The scroll position is stored on stop and restored on resume, per field
 * within the category.
 */
package com.oblera.hasznaltauto.features.search.selectlist;

import app.textutil.KeyboardHelper;
import app.textutil.TextHelper;

import app.ui.DividerItemDecoration;

import app.tracking.AnalyticsTrackModel;
import app.tracking.GlobalTracker;
import app.tracking.EmptyTrackParams;

import logging.Logger;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressListBinding2;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.fragment.BaseFragment;
import com.oblera.hasznaltauto.data.ConfigData;
import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.manager.ConfigManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import model.SelectListItem;

public class SelectListFragment extends BaseFragment {

    /**
     * Copied from the field in onCreate; it decides the checkbox mode, whether the save menu
     * appears, and whether a row click applies at once.
     */
    private boolean multiple;
    private List items;
    private Field selectedField;
    private String category;
    private String title;

    /**
     * Receives the field name together with a single key, a key set, or null for "any".
     */
    private SearchParams.SearchParamsObserver searchParams;
    Context context;
    ProgressListBinding2 binding;
    SelectListAdapter adapter;

    /**
     * Collects the field, category, title and observer, then hands them to a new fragment through
     * its private setters.
     */
    public static class Builder {

        protected Field field;
        protected String category;
        protected String title;
        protected SearchParams.SearchParamsObserver searchParams;

        public Builder field(Field field) {
            this.field = field;
            return this;
        }

        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder searchParams(SearchParams.SearchParamsObserver searchParams) {
            this.searchParams = searchParams;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public SelectListFragment build() {
            SelectListFragment fragment = new SelectListFragment();

            fragment.setField(field);
            fragment.setCategory(category);
            fragment.setTitle(title);
            fragment.setSearchParams(searchParams);

            return fragment;
        }
    }

    @Override
    protected void setupComponents() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is shown before the field is checked, so it appears even when the screen
        // closes right away.
        showMessage(title);

        if (selectedField != null) {

            multiple = selectedField.isMultiple();

            setHasOptionsMenu(true);

        } else {
            // Without a field no options can be loaded, so a message is shown and the screen pops
            // itself off the back stack.
            Toast.makeText(getContext(), 2131952118, Toast.LENGTH_SHORT).show();
            getParentFragmentManager().popBackStack();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clears items left from earlier menu inflation before this screen adds its own.
        menu.clear();
        if (selectedField != null) {
            // Only the part of the name before the first "[" is compared, so a bracketed suffix
            // still lets the search box appear.
            if ("marka_id".equals(selectedField.getName().split("\\[")[0]) || "modell_id".equals(selectedField.getName().split("\\[")[0])) {
                inflater.inflate(2131623946, menu);
                MenuItem searchViewItem = menu.findItem(R.id.menu_item_search);
                SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
                searchViewAndroidActionBar.setQueryHint(getString(2131952394));
                searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filtering is posted to the RecyclerView and runs on a later pass of the
                        // UI loop; filterAdapter ignores it while no adapter exists.
                        postFilter(newText);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        postFilter(query);
                        KeyboardHelper.hideKeyboard(requireActivity(), requireView().getRootView().getWindowToken());
                        return true;
                    }
                });
            }
        }

        // The save item appears only in multi-select mode; single picks apply when a row is
        // clicked.
        if (multiple) {
            inflater.inflate(2131623941, menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Falls back to the application context when getContext returns null.
        context = (getContext() != null) ? getContext() : getActivity().getApplicationContext();

        binding = DataBindingUtil.inflate(inflater, 2131493058, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, false));

        if (selectedField != null) {
            // The callback runs onConfigLoaded, which hides the progress bar and builds the
            // adapter; until then adapter stays null.
            ConfigManager.getOrCreate(context).getConfigData(
                    selectedField.getArrayName(),
                    collectSelectedValues(),
                    configData -> onConfigLoaded(configData));

        }
        return binding.getRoot();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        String selectedValue = null;
        boolean any = false;

        if (item.getItemId() == R.id.menu_item_save) {

            // A missing or empty selection counts as "any", and both the label and the parameter
            // are cleared with null.
            any = adapter == null || adapter.getSelectedKeys() == null || adapter.getSelectedKeys().isEmpty();

            if (!any) {
                // Labels of every selected row, including rows hidden by the current filter, are
                // joined into one label string.
                selectedValue = TextHelper.joinStrings(adapter.getSelectedValues(), 0);
            }

            // The label is stored before the observer is notified, and then the screen closes
            // through back navigation.
            SearchParams.INSTANCE.putLabel(category, selectedField.getName(), selectedValue);
            searchParams.onParamChanged(selectedField.getName(), any ? null : adapter.getSelectedKeys());
            getActivity().onBackPressed();

            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        GlobalTracker.INSTANCE.onTrack(new AnalyticsTrackModel().trackView(
                "search_filter_list",
                "account",
                EmptyTrackParams.INSTANCE));

        // Positions are keyed by field name within the category, so each field's list remembers
        // its own scroll.
        Object savedPosition = (selectedField != null) ? SearchParams.INSTANCE.getExtra(category, lastPositionKey()) : null;

        if (savedPosition != null) {
            // The value was stored in onStop by findFirstCompletelyVisibleItemPosition, which
            // returns RecyclerView.NO_POSITION (-1) when no row is fully visible.
            int position = (int) savedPosition;
            if (binding.recyclerView.getLayoutManager() != null) {
                binding.recyclerView.getLayoutManager().scrollToPosition(position);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (selectedField != null && binding.recyclerView.getLayoutManager() != null) {
            SearchParams.INSTANCE.putExtra(
                    category, lastPositionKey(),
                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        }
    }

    private void postFilter(final String query) {
        binding.recyclerView.post(() -> filterAdapter(query));
    }

    /**
     * For each of the field's keys, adds the category when the key is "kategoria", then adds the
     * key's current value from the category's params. For a set, only the first element its
     * iterator returns is used, and empty values are skipped. Example: keys ["kategoria", "x"]
     * with params {x: {"5"}} and no "kategoria" param give [category, "5"]. Any exception, such as
     * a value that is not a String, is logged, and the list built so far is returned.
     */
    private List collectSelectedValues() {

        List valuesList = new ArrayList<>();

        try {
            for (String key : selectedField.getKeys()) {

                if (key.equals("kategoria")) {
                    valuesList.add(category);
                }

                Map tempCategoryValues = SearchParams.INSTANCE.getParams(category);
                String value;

                if (tempCategoryValues.get(key) instanceof HashSet) {
                    value = (String) ((HashSet) tempCategoryValues.get(key)).iterator().next();
                } else {
                    value = (String) tempCategoryValues.get(key);
                }

                if (!TextUtils.isEmpty(value)) {
                    valuesList.add(value);
                }
            }

        } catch (Exception e) {
            Logger.logError(e);
        }

        return valuesList;
    }

    private String lastPositionKey() {
        // Example: a field named "marka_id" gives "marka_id_last_position"; a null name falls back
        // to "last_position".
        return (selectedField.getName() != null) ? selectedField.getName() + "_last_position" : "last_position";
    }

    private void filterAdapter(String query) {

        // The adapter is null until the options load, so any query typed before then is dropped.
        if (adapter != null && adapter.getFilter() != null) {
            adapter.getFilter().filter(query);
        }

    }

    private void applySelection(SelectListItem item) {

        if (searchParams != null) {

            // The "any" row clears both the label and the parameter by passing null.
            boolean any = "any".equals(item.getKey());

            SearchParams.INSTANCE.putLabel(category, selectedField.getName(), any ? null : item.getLabel());
            searchParams.onParamChanged(selectedField.getName(), any ? null : item.getKey());
        }

        // The screen closes even when no observer was set.
        getActivity().onBackPressed();
    }

    private void onConfigLoaded(ConfigData configData) {
        // With null config data, items keeps its earlier value, which may be null; in that case
        // the adapter starts with an empty list.
        if(configData != null){
            items = configData.getSelectListItems();
        }

        binding.progressBar.setVisibility(View.GONE);

        HashSet selectedKeys = null;

        // In multi-select mode the current selection is read from SearchParams; a value that is
        // not a HashSet fails the cast, is logged, and leaves an empty selection.
        if (multiple) {

            try {
                Object selectedValuesObj = SearchParams.INSTANCE.getParam(category, selectedField.getName());
                selectedKeys = (HashSet<String>) selectedValuesObj;

            } catch (Exception e) {
                Logger.logError(e, "create: ");
            }

            if (selectedKeys == null) {
                selectedKeys = new HashSet<>();
            }
        }

        // A non-null key set turns on checkbox mode; the "any" row is offered for every field
        // except alkategoria and hirdetes_jellege.
        adapter = new SelectListAdapter(
                context,
                items,
                multiple ? selectedKeys : null,
                !selectedField.getName().equals("alkategoria") && !selectedField.getName().equals("hirdetes_jellege"));

        // Only single-pick mode listens for row clicks; multi-select changes stay in the adapter
        // until save is pressed.
        if (!multiple) {
            adapter.setOnItemClickListener(item -> applySelection(item));
        }

        binding.recyclerView.setAdapter(adapter);
    }

    private void setField(Field selectedField) {
        this.selectedField = selectedField;
    }

    private void setCategory(String category) {
        this.category = category;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    private void setSearchParams(SearchParams.SearchParamsObserver searchParams) {
        this.searchParams = searchParams;
    }
}
