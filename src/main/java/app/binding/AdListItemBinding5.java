/*
 * Base binding for a summary row. It holds the container, info text, details layout and subtitle
 * text views along with the AdListItem variable, and leaves setItem to subclasses, which must also
 * mark the binding dirty and request a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.data.adlist.AdListItem;

public abstract class AdListItemBinding5 extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView subtitleText;

    /**
     * Read by the subclass's executeBindings when it refreshes the texts; it may be null, in which
     * case the texts are cleared.
     */
    @Bindable
    protected AdListItem item;

    protected AdListItemBinding5(Object component, View root, int fieldIdCount, @NonNull LinearLayout container, @NonNull TextView infoText, @NonNull LinearLayout detailsLayout, @NonNull TextView subtitleText) {
        super(component, root, fieldIdCount);
        this.container = container;
        this.infoText = infoText;
        this.detailsLayout = detailsLayout;
        this.subtitleText = subtitleText;
    }

    public abstract void setItem(@Nullable AdListItem item);
}
