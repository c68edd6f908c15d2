/*
 * Abstract data binding that holds the card's image, info row and title views. A concrete subclass
 * builds it and passes those views in together with the root, so callers can fill the card through
 * the fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Card of the priority ads strip (priority_ads_item): image, title, and the row under them.
 */
public abstract class PhotoItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final TextView title;

    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding; the three views
     * are stored as given.
     */
    protected PhotoItemBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView image, LinearLayout infoLayout, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.infoLayout = infoLayout;
        this.title = title;
    }
}
