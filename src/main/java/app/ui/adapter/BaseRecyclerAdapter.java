/*
 * Holds a mutable list of items for a RecyclerView, keeps a set of selected positions that drives
 * both row highlighting and click routing, and offers a text filter over the list. Subclasses
 * supply search keys and extra row views, while bindItem applies the selection background and
 * attaches click handlers. Those handlers forward to the ItemEventListener with the holder's
 * adapter position at click time. Filtering swaps the items field for a new list and keeps the
 * first list seen in sourceItems, so mutations made after filtering has started act on whichever
 * list is current.
 */
package app.ui.adapter;

import app.textutil.TextHelper;
import com.oblera.hasznaltauto.R;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {

    private final ItemEventListener listener;
    /**
     * Backing list read by getItemCount and getItem; publishResults replaces this reference, so
     * code outside the adapter should not keep its own copy of it.
     */
    protected List items = new ArrayList();
    /**
     * Adapter positions, boxed as Integer, that are currently selected; they are not shifted when
     * items are inserted or removed.
     */
    private Set selectedPositions = new HashSet();
    /**
     * Unfiltered list, captured from items on the first filter run and restored when a filter ends
     * with an empty constraint and no results.
     */
    private List sourceItems;

    public BaseRecyclerAdapter(ItemEventListener listener) {
        this.listener = listener;
    }

    /**
     * Sends a non-fatal Crashlytics report with the requested position, the list size and the
     * list's runtime class, or the word null when there is no list.
     */
    private void reportOutOfBounds(int position) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Position:").append(position).append(".");
        stringBuilder.append("ItemsSize:");
        if (this.items != null) {
            stringBuilder.append(this.items.size()).append(".");
            stringBuilder.append("items class:").append(this.items.getClass());
        } else {
            stringBuilder.append("null");
        }
        FirebaseCrashlytics.getInstance().recordException(new Exception("getItemByPos_out_of index | " + stringBuilder.toString()));
    }

    /**
     * Used for the holder's optional clickable view: while nothing is selected the click is routed
     * to onItemLongClick with that view, and once something is selected it goes to onItemClick
     * with the whole row view.
     */
    private void handleClick(BaseViewHolder holder, View view) {
        boolean emptySelection;

        emptySelection = selectedPositions.isEmpty();

        if (emptySelection)
            listener.onItemLongClick(view, holder, holder.getAdapterPosition());
        else
            listener.onItemClick(holder.itemView, holder, holder.getAdapterPosition());
    }

    private void handleItemClick(BaseViewHolder holder, View view) {
        listener.onItemClick(view, holder, holder.getAdapterPosition());
    }

    private boolean handleItemLongClick(BaseViewHolder holder, View view) {
        return listener.onItemLongClick(view, holder, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void addItem(Object item) {
        this.items.add(item);
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Accepts positions from 0 up to size - 1, plus 0 on an empty list; with 3 items, position 2
     * inserts before the last item while position 3 is ignored without notice, so appending needs
     * addItem.
     */
    public void insertItem(Object item, int position) {
        if (position >= 0 && (position == 0 || position < this.items.size())) {
            this.items.add(position, item);
            notifyItemInserted(position);
        }
    }

    /**
     * New items go after the current ones. With clearFirst the list is emptied first and every row
     * is refreshed; otherwise, with 3 existing items and 2 new ones, an insert of 2 at position 3
     * is notified. A null list with clearFirst still clears but sends no notification.
     */
    public void setItems(List items, boolean clearFirst) {
        if (clearFirst)
            this.items.clear();

        int oldItemsSize = this.items.size();
        if (items != null) {
            this.items.addAll(oldItemsSize, items);

            if (clearFirst)
                notifyDataSetChanged();
            else
                notifyItemRangeInserted(oldItemsSize, items.size());
        }
    }

    /**
     * Adds the position if absent, otherwise removes it. When the selection becomes empty or holds
     * exactly one entry every row is rebound, because bindItem and handleClick behave differently
     * once the selection is non-empty; other changes rebind only that row.
     */
    public void toggleSelection(int position) {
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(position);
        }

        if (selectedPositions.isEmpty() || selectedPositions.size() == 1)
            notifyDataSetChanged();
        else
            notifyItemChanged(position);
    }

    /**
     * Reads the size before clearing so the removal notice covers every former row; the selection
     * set is left untouched.
     */
    public void clear() {
        int itemsSize = this.items.size();
        this.items.clear();

        notifyItemRangeRemoved(0, itemsSize);
    }

    public void clearSelection() {
        selectedPositions.clear();

        notifyDataSetChanged();
    }

    /**
     * Each call returns a new Filter whose performFiltering reads sourceItems and the subclass
     * search keys, and whose publishResults swaps the items reference.
     */
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence constraint) {
                int oldItemsSize;
                Filter.FilterResults result = new Filter.FilterResults();
                List filteredItems1 = new ArrayList();
                List filteredItems2 = new ArrayList();
                List filteredItems3 = new ArrayList();

                // The first run snapshots the current list as the unfiltered source, and every
                // later run searches that snapshot.
                if (BaseRecyclerAdapter.this.sourceItems == null)
                    BaseRecyclerAdapter.this.sourceItems = BaseRecyclerAdapter.this.items;

                // A null or empty constraint leaves count 0 and values null, which publishResults
                // treats as a signal to restore the source list.
                if (constraint != null && constraint.length() > 0) {
                    String query = constraint.toString().trim();

                    // With query ab, an item whose key is abc goes to the first group, cab (match
                    // at index 1) goes to the second, and one whose secondary key is xab goes to
                    // the third; each item lands in at most one group. The query is trimmed and
                    // normalized with TextHelper, while the primary key is compared exactly as
                    // getSearchKey returns it.
                    for (int i = 0; i < BaseRecyclerAdapter.this.sourceItems.size(); i++) {
                        String searchKey = BaseRecyclerAdapter.this.getSearchKey(BaseRecyclerAdapter.this.sourceItems.get(i));
                        String secondarySearchKey = TextHelper.normalizeForSearch(BaseRecyclerAdapter.this.getSecondarySearchKey(BaseRecyclerAdapter.this.sourceItems.get(i)), false);

                        String normalizedQuery = TextHelper.normalizeForSearch(query, false);

                        // Prefix matches first, then matches inside the key, then matches of the secondary key
                        if (searchKey.indexOf(normalizedQuery) == 0) {
                            filteredItems1.add(BaseRecyclerAdapter.this.sourceItems.get(i));
                            continue;
                        }

                        if (searchKey.indexOf(normalizedQuery) > 0) {
                            filteredItems2.add(BaseRecyclerAdapter.this.sourceItems.get(i));
                            continue;
                        }

                        if (secondarySearchKey.indexOf(normalizedQuery) >= 0) {
                            filteredItems3.add(BaseRecyclerAdapter.this.sourceItems.get(i));
                            continue;
                        }
                    }

                    // Concatenates the groups so prefix matches come first, keeping source order
                    // inside each group.
                    filteredItems1.addAll(filteredItems2);
                    filteredItems1.addAll(filteredItems3);

                    oldItemsSize = filteredItems1.size();
                    result.count = oldItemsSize;
                    result.values = filteredItems1;
                }
                return result;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
                // An empty constraint restores the unfiltered list, while a non-empty constraint
                // with no matches shows an empty list instead of the source.
                if (TextUtils.isEmpty(constraint) && results.count == 0) {
                    BaseRecyclerAdapter.this.items = BaseRecyclerAdapter.this.sourceItems;
                    BaseRecyclerAdapter.this.notifyDataSetChanged();
                } else {
                    BaseRecyclerAdapter.this.items = (List) results.values;
                    BaseRecyclerAdapter.this.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Out-of-range positions are reported and answered with the first item instead of throwing;
     * only an empty or null list yields null.
     */
    public Object getItem(int position) {
        if (this.items != null && position < this.items.size() && position > -1)
            return this.items.get(position);
        if (this.items != null && this.items.size() > 0) {
            reportOutOfBounds(position);
            return this.items.get(0);
        } else {
            reportOutOfBounds(position);
            return null;
        }
    }

    /**
     * Subclasses override these to enable filtering; with the empty defaults a non-empty
     * normalized query matches nothing, so the filter produces an empty list.
     */
    protected String getSearchKey(Object o) {
        return "";
    }

    protected String getSecondarySearchKey(Object o) {
        return "";
    }

    /**
     * Returns the live selection set, so a caller's changes affect highlighting without any
     * notification.
     */
    public Set getSelectedItems() {
        return this.selectedPositions;
    }

    public boolean isEmpty() {
        return this.items.size() == 0;
    }

    public boolean isSelectable(int position) {
        return true;
    }

    /**
     * Selected rows get the coalTranslucent colour and others get back the background captured in
     * the holder's constructor, which matters because holders are recycled across positions.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        if (this.selectedPositions.contains(position)) {
            holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(R.color.coalTranslucent));
        } else
            holder.itemView.setBackgroundDrawable(holder.defaultBackground);

        // Listeners are attached on every bind and read getAdapterPosition when clicked, so they
        // follow the row if it moves.
        if (listener != null) {
            if (holder.getClickableView() != null) {
                holder.getClickableView().setOnClickListener(v -> {
                    handleClick(holder, v);
                });
            }

            holder.itemView.setOnClickListener(v -> {
                handleItemClick(holder, v);
            });

            holder.itemView.setOnLongClickListener(v -> {
                return handleItemLongClick(holder, v);
            });
        }
    }

    /**
     * Invalid positions are ignored; removing the first row while others remain also refreshes the
     * whole list.
     */
    public void removeItem(int position) {
        if (position > -1 && position < getItemCount()) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }

        if (position == 0 && getItemCount() > 0)
            notifyDataSetChanged();

    }

    /**
     * Row holder base that records the background the row had on creation, for restoring after
     * selection. It builds a popup menu on an R.id.selection image view only when such a view
     * exists and getSelectorRes returns a non-zero menu resource.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public Drawable defaultBackground;
        public PopupMenu selectionHelper;

        public BaseViewHolder(View itemView) {
            super(itemView);

            defaultBackground = itemView.getBackground();

            ImageView selectionHelperView = itemView.findViewById(R.id.selection);
            if (selectionHelperView != null && getSelectorRes() != 0) {
                selectionHelper = new PopupMenu(itemView.getContext(), selectionHelperView);
                selectionHelper.setForceShowIcon(true);
                selectionHelper.inflate(getSelectorRes());
                selectionHelperView.setOnClickListener(this::onCheckClick);
            }
        }

        protected int getSelectorRes() {
            return 0;
        }

        private void onCheckClick(View v) {
            selectionHelper.show();
        }

        /**
         * Override to return a view whose clicks go through handleClick; null means only the row
         * itself gets listeners.
         */
        public View getClickableView() {
            return null;
        }
    }
}
