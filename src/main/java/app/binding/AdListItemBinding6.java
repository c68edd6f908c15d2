/*
 * Declares the abstract base for an ad list row binding. It holds a final reference to each view
 * of the row, including two nested bindings for the details and documents sub-layouts, and it
 * holds the AdListItem that was last bound. A subclass finds the views and passes them to the
 * protected constructor. It then implements bindItem to store the item and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.hasznaltauto.data.adlist.AdListItem;

public abstract class AdListItemBinding6 extends ViewDataBinding {

    // views
    @NonNull
    public final AdListItemBinding5 adDetailsBinding;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View separator;
    @NonNull
    public final AdListItemCardBinding adDocumentsBinding;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final ImageView highlightIcon;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final FlexboxLayout tagLayout;

    // variables
    protected AdListItem mItem;


    /**
     * The ViewDataBinding superclass first records the binding component, the root view and how
     * many local observable fields the subclass tracks. Each view reference is then stored exactly
     * as passed, so the caller must supply non-null views.
     */
    protected AdListItemBinding6(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull AdListItemBinding5 adDetailsBinding, @NonNull TextView nameText
        , @NonNull View separator, @NonNull AdListItemCardBinding adDocumentsBinding
        , @NonNull ImageView logoImage, @NonNull ImageView thumbnailImage
        , @NonNull RelativeLayout badgeLayout, @NonNull ImageView highlightIcon
        , @NonNull TextView userNameText, @NonNull FlexboxLayout tagLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adDetailsBinding = adDetailsBinding;
        this.nameText = nameText;
        this.separator = separator;
        this.adDocumentsBinding = adDocumentsBinding;
        this.logoImage = logoImage;
        this.thumbnailImage = thumbnailImage;
        this.badgeLayout = badgeLayout;
        this.highlightIcon = highlightIcon;
        this.userNameText = userNameText;
        this.tagLayout = tagLayout;
    }

    /**
     * Implementations store the item in mItem and mark it dirty, so the next binding pass pushes
     * its values into the views. The parameter is nullable.
     */
    public abstract void bindItem(@Nullable AdListItem Item);
}
