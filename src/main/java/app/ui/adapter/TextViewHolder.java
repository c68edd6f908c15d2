/*
 * Row holder that keeps the android.R.id.text1 TextView as titleView, on top of BaseViewHolder's
 * background and selection setup.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

public class TextViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
    public TextView titleView;

    public TextViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(android.R.id.text1);
    }
}
