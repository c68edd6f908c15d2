/*
 * Abstract base binding for a row that shows a HighlightedParameter as an icon, a label and a
 * value. Subclasses provide the views and implement setItem, and getItem returns the last item
 * stored. The static inflate methods inflate the row through ViewDataBinding.inflateInternal,
 * which returns the binding for that layout, cast here to this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import advertisement.ui.HighlightedParameter;

public abstract class FieldItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;

    // variables
    protected HighlightedParameter mItem;


    protected FieldItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull ImageView iconImage, @NonNull TextView labelText, @NonNull TextView valueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setItem(@Nullable HighlightedParameter Item);

    @Nullable
    public HighlightedParameter getItem() {
        return mItem;
    }

    @NonNull
    public static FieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component's value is discarded; null is passed on as the binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FieldItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast fails with ClassCastException if the binding created for this layout is of
        // another type.
        return (FieldItemBinding) ViewDataBinding.inflateInternal(inflater, 2131493209, root, attachToRoot, bindingComponent);
    }
}
