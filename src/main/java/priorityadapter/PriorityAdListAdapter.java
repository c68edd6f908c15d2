/*
 * Binds AdListItem objects from the base adapter's list into data-bound cards. Pages arrive
 * through addItems, and each holder keeps its generated binding. Binding a row sets the item and
 * then flushes the binding at once.
 */
package priorityadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.AdListItemBinding2;
import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ItemEventListener;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.adlist.AdListItem;

import java.util.List;

/**
 * Cards of the priority ad grid (row_ad_sms_prior): image, title, details; a tap goes to the
 * listener.
 */
public class PriorityAdListAdapter extends BaseRecyclerAdapter {

    public PriorityAdListAdapter(ItemEventListener listener) {
        super(listener);
    }

    /** Appends a page; a fresh load (reload from the first page) replaces the list. */
    public void addItems(List items, boolean freshLoad) {
        // Delegates to the base adapter's setItems, which makes the replace-or-append choice.
        setItems(items, freshLoad);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AdListItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.row_ad_sms_prior, parent, false);
        return new PriorityViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PriorityViewHolder priorityHolder = (PriorityViewHolder) holder;
        bindItem(priorityHolder, position);
        // Every item must be an AdListItem; otherwise this cast throws ClassCastException.
        priorityHolder.binding.setItem((AdListItem) getItem(position));
        // Applies the new item now rather than on the next frame, so a recycled card never briefly
        // shows the previous ad while scrolling.
        priorityHolder.binding.executePendingBindings();
    }

    static class PriorityViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final AdListItemBinding2 binding;

        PriorityViewHolder(AdListItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
