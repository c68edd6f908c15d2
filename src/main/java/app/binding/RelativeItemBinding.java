/*
 * Abstract base for a binding whose only view field is a RelativeLayout, which the constructor
 * stores after the superclass records the component, root and local field count.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout rootLayout;


    protected RelativeItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull RelativeLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
