/*
 * Base class for data bindings whose outermost view is a RelativeLayout, kept in the public root
 * field; the footer binding passes slot 0 of its mapped views into it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComparisonListBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout root;

    protected ComparisonListBindingBase(Object bindingComponent, View view, int localFieldCount,
                                        @NonNull RelativeLayout root) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
    }
}
