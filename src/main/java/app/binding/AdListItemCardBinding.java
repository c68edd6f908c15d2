/*
 * Base binding for a card row with a title text, thumbnail, icon and detail text, plus the
 * AdListItem variable that subclasses read when they refresh the views. Subclasses implement
 * setItem so that assigning the item also schedules a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.data.adlist.AdListItem;

public abstract class AdListItemCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView detailText;

    @Bindable
    protected AdListItem item;

    /**
     * fieldIdCount is passed straight to ViewDataBinding; AdListCountsBinding passes 0 because it
     * observes no fields.
     */
    protected AdListItemCardBinding(Object component, View root, int fieldIdCount, @NonNull TextView titleText, @NonNull ImageView thumbnail, @NonNull ImageView icon, @NonNull TextView detailText) {
        super(component, root, fieldIdCount);
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.icon = icon;
        this.detailText = detailText;
    }

    public abstract void setItem(@Nullable AdListItem item);
}
