/*
 * Declares the views of an ad list item layout and an abstract setItem for the AdListItem shown in
 * it. A subclass supplies the logic that moves item data into the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.data.adlist.AdListItem;

/**
 * DataBinding class for the ad list item layout resource.
 */
@SuppressWarnings("all")
public abstract class AdListItemBinding3 extends ViewDataBinding {

    @NonNull
    public final TextView priceView;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * thumbnailView and badgeView are bindings of nested layouts rather than plain views, so the
     * views inside them are reached through their own fields.
     */
    @NonNull
    public final AdListItemCardBinding thumbnailView;

    @NonNull
    public final AdListItemBinding5 badgeView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView titleView;

    /**
     * Left for subclasses to set; nothing in this class assigns it.
     */
    protected AdListItem item;

    /**
     * Passes the binding arguments on to the ViewDataBinding superclass and keeps the views.
     */
    protected AdListItemBinding3 (@Nullable final Object bindableComponent,
                                  @NonNull final View root,
                                  final int fieldId,
                                  @NonNull final TextView title,
                                  @NonNull final AdListItemBinding5 labels,
                                  @NonNull final AdListItemCardBinding thumbnail,
                                  @NonNull final Space spacer,
                                  @NonNull final ConstraintLayout content,
                                  @NonNull final ImageView primaryImage,
                                  @NonNull final ImageView secondaryImage,
                                  @NonNull final LinearLayout details,
                                  @NonNull final TextView price) {
        // The constructor's parameter order differs from the field order, so subclasses must pass
        // the views in the order of this signature.
        super(bindableComponent, root, fieldId);
        this.titleView = title;
        this.badgeView = labels;
        this.thumbnailView = thumbnail;
        this.spacer = spacer;
        this.contentLayout = content;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.detailsLayout = details;
        this.priceView = price;
    }

    /**
     * Abstract, so each subclass decides how the item is stored and which views it refreshes; the
     * annotation allows null.
     */
    public abstract void setItem (@Nullable AdListItem item);

}
