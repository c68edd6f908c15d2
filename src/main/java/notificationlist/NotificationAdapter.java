/*
 * Shows MessageData rows in two built-in platform layouts: a one-line layout for date headers and
 * a two-line layout for saved-search rows, whose second line is a pluralised hit count.
 * getItemViewType picks the layout, and RowHolder looks up the optional second text view.
 * onBindViewHolder fills both views and passes only non-header rows to bindItem.
 */
package notificationlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.MessageData;

import app.ui.adapter.BaseRecyclerAdapter;
import app.ui.adapter.ItemEventListener;
import app.ui.adapter.TextViewHolder;

/**
 * The flat notification list: date header rows (MessageData.HEADER) and one row per saved search
 * with its hit count.
 */
public class NotificationAdapter extends BaseRecyclerAdapter {

    public NotificationAdapter(ItemEventListener listener) {
        super(listener);
    }

    @Override
    public int getItemViewType(int position) {
        MessageData item = (MessageData) getItem(position);
        // Any type other than HEADER, and a null item, map to view type 0, the two-line row.
        return item != null && item.getType() == MessageData.HEADER ? MessageData.HEADER : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == MessageData.HEADER ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageData item = (MessageData) getItem(position);
        RowHolder row = (RowHolder) holder;
        if (item == null) return;
        row.titleView.setText(item.getTitle());
        // countView is null for header rows because simple_list_item_1 has no text2, so headers
        // get no count.
        if (row.countView != null) {
            // getTalalatDb is passed twice: once to choose the plural form and once as the format
            // argument.
            row.countView.setText(row.itemView.getResources().getQuantityString(R.plurals.notification_hits, item.getTalalatDb(), item.getTalalatDb()));
        }
        if (item.getType() != MessageData.HEADER) {
            bindItem(row, position);
        }
    }

    @Override
    public boolean isSelectable(int position) {
        // No row is ever selectable, headers or not.
        return false;
    }

    static final class RowHolder extends TextViewHolder {
        final TextView countView;

        RowHolder(View itemView) {
            super(itemView);
            countView = itemView.findViewById(android.R.id.text2);
        }
    }
}
