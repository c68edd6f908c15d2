/*
 * Callbacks that BaseRecyclerAdapter rows use to report clicks and long clicks together with the
 * holder's adapter position.
 */
package app.ui.adapter;

import android.view.View;

public interface ItemEventListener {
    boolean onItemLongClick(View view, BaseRecyclerAdapter.BaseViewHolder view_holder, int position);

    void onItemClick(View view, BaseRecyclerAdapter.BaseViewHolder view_holder, int position);
}
