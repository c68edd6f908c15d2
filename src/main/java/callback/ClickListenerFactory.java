/*
 * Adapts a two-argument callback to View.OnClickListener. Each instance carries one source id, so
 * a single callback can serve many views and still tell which view was clicked.
 */
package callback;

import android.view.View;

/**
 * The click listener data binding generates for a layout's click expressions: a click on a view
 * calls back the binding with this listener's source id and the clicked view.
 */
public final class ClickListenerFactory implements View.OnClickListener {

    /** The binding that handles the click. */
    public interface OnClickListenerCallback {
        void onClick(int sourceId, View view);
    }

    private final OnClickListenerCallback callback;
    private final int sourceId;

    public ClickListenerFactory(OnClickListenerCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback.onClick(sourceId, view);
    }
}
