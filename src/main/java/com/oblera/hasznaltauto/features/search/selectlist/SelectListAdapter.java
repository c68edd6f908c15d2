/*
 * Adapter for SelectListItem rows with two modes: single-pick, where a row click goes to a
 * listener, and multi-select, where each row has a checkbox and the adapter keeps a set of
 * selected keys. Passing a non-null key set to the constructor turns multi-select on; in
 * single-pick mode an extra "any" row can be put first. getFilter narrows rows by a normalized
 * text query, putting prefix matches before inner matches. The first filter run also keeps the
 * full list in allItems, which later filters and getSelectedValues read.
 */
package com.oblera.hasznaltauto.features.search.selectlist;

import app.textutil.TextHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.SelectListItem;

public class SelectListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;
    /**
     * Null until the first filter runs; after that it holds the full list that each later query
     * searches and that an empty query restores.
     */
    private List allItems;
    private boolean selectionEnabled;
    private final Set selectedKeys;
    private OnItemClickListener listener;



    /**
     * Both the list and the key set are copied, so adding the "any" row or toggling keys never
     * changes the caller's collections; callers read the selection back through getSelectedKeys.
     */
    public SelectListAdapter(Context context, List items, Set selectedKeys, boolean addAnyItem) {

        this.context = context;
        this.items = items == null ? new ArrayList() : new ArrayList(items);

        if (selectedKeys != null) {
            this.selectedKeys = new HashSet(selectedKeys);
            selectionEnabled = true;
        } else {
            this.selectedKeys = new HashSet();
        }

        // The "any" row is added only in single-pick mode, and only when a context exists to read
        // its label.
        if (addAnyItem && !selectionEnabled && context != null) {
            this.items.add(0, new SelectListItem("any", context.getString(2131951722)));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public Filter getFilter() {

        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                List<SelectListItem> filteredList = new ArrayList<>();
                List<SelectListItem> containingList = new ArrayList<>();

                // Captures the full list once, so each query filters the original rows and not the
                // result of the previous query.
                if (allItems == null) {
                    allItems = items;
                }

                // A null or empty query leaves count at 0 and values null, which publishResults
                // treats as a reset to all rows.
                if (constraint != null && constraint.length() > 0) {

                    constraint = constraint.toString().trim();

                    for (int i = 0; i < allItems.size(); i++) {
                        String itemText = ((SelectListItem) allItems.get(i)).getLabel();
                        itemText = TextHelper.normalizeForSearch(itemText, false);
                        String query = TextHelper.normalizeForSearch(constraint.toString(), false);
                        // Example: if the normalized query is "au", a normalized label "audi"
                        // matches at index 0 and goes into the first group. A label "sauber"
                        // matches at index 1 and is appended after that group, and "bmw" returns
                        // -1 and is dropped.
                        if (itemText.indexOf(query) == 0) {
                            filteredList.add((SelectListItem) allItems.get(i));
                        } else if (itemText.indexOf(query) > 0) {
                            containingList.add((SelectListItem) allItems.get(i));
                        }
                    }

                    filteredList.addAll(containingList);
                    filterResults.count = filteredList.size();
                    filterResults.values = filteredList;

                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults filteredList) {

                // A non-empty query with no matches also has count 0, but it takes the else branch
                // and shows an empty list.
                if (TextUtils.isEmpty(constraint) && filteredList.count == 0) {
                    items = allItems;
                    notifyDataSetChanged();

                } else {
                    items = (List) filteredList.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    public SelectListItem getItem(int position) {
        return (SelectListItem) items.get(position);
    }

    public Set getSelectedKeys() {
        return selectedKeys;
    }

    /**
     * All rows are counted, including those hidden by a filter.
     */
    public List getSelectedValues() {

        List values = new ArrayList();

        // Reads allItems once filtering has happened, so selected rows hidden by the current query
        // still contribute their labels.
        for (SelectListItem item : (List<SelectListItem>) (allItems != null ? allItems : items)) {
            if (selectedKeys.contains(item.getKey())) {
                values.add(item.getLabel());
            }
        }

        return values;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SelectListViewHolder)holder, position);
    }

    public void bindItem(SelectListViewHolder holder, int position) {

        SelectListItem item = getItem(position);

        holder.checkBox.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
        holder.label.setText(item.getLabel());

        // Rows that have a parent key are indented by 16 dp converted to pixels, for example 32 px
        // at a density of 2.0.
        if (item.getParentKey() != null) {
            holder.label.setPadding(Math.round(16.0F * context.getResources().getDisplayMetrics().density), 0, 0, 0);
        } else {
            holder.label.setPadding(0, 0, 0, 0);
        }

        if (selectionEnabled) {

            // In multi-select mode, a tap anywhere on the row is forwarded as a click on its
            // checkbox, so both paths reach toggleSelection.
            holder.itemView.setOnClickListener(v -> performRowClick(holder, v));

            holder.checkBox.setChecked(selectedKeys.contains(item.getKey()));
            holder.checkBox.setOnClickListener(v -> toggleSelection(item, v));

        } else {

            holder.itemView.setOnClickListener(view -> {
                dispatchItemClick(item, view);
            });
        }
    }

    /**
     * Toggling a row also adds or removes the keys of its direct children, then rebinds every row
     * so the children's checkboxes match.
     */
    private void toggleSelection(SelectListItem item, View view) {
        if (selectedKeys.contains(item.getKey())) {
            selectedKeys.remove(item.getKey());
            updateSelection(item, false);
        } else {
            selectedKeys.add(item.getKey());
            updateSelection(item, true);
        }
    }

    private void updateSelection(SelectListItem item, boolean selected) {
        List children = item.getChildren();
        // Only direct children are visited; their own children are left untouched.
        for (SelectListItem child : (List<SelectListItem>) children) {
            if (selected) {
                selectedKeys.add(child.getKey());
            } else {
                selectedKeys.remove(child.getKey());
            }
        }
        notifyDataSetChanged();
    }

    private void dispatchItemClick(SelectListItem item, View view) {
        if (listener != null) {
            listener.onItemClick(item);
        }
    }

    private static void performRowClick(SelectListViewHolder holder, View view) {
        holder.checkBox.performClick();
    }

    @Override
    public SelectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Falls back to the parent's context when the adapter was built without one, because
        // bindItem needs it to compute the indent.
        if (context == null) {
            context = parent.getContext();
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131493194, parent, false);

        return new SelectListViewHolder(view);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SelectListItem item);
    }
}
