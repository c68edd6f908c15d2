/*
 * Abstract data-binding base for a badge layout that holds two image views and two text views, all
 * set once by the subclass constructor. Its static inflate methods build the binding for a fixed
 * layout resource and return it cast to this base type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BadgeBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView caption;

    protected BadgeBindingBase(@NonNull final Object _bindingComponent, @NonNull final View _root, final int localFieldCount, @NonNull final ImageView icon, @NonNull final TextView title, @NonNull final ImageView image, @NonNull final TextView caption) {
        super(_bindingComponent, _root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.image = image;
        this.caption = caption;
    }

    @NonNull
    public static BadgeBindingBase inflate(@NonNull final LayoutInflater inflater) {
        // The default component is fetched and passed to the inflate below.
        return BadgeBindingBase.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BadgeBindingBase inflate(@NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself. The cast throws if the binding built for this layout is not a subclass of this
        // base.
        return (BadgeBindingBase) ViewDataBinding.inflateInternal(inflater, 2131493203, null, false, bindingComponent);
    }
}
