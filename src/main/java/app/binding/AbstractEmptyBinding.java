/*
 * Base binding for a layout with no variables and no exposed views; it only forwards its arguments
 * to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractEmptyBinding extends ViewDataBinding {

    protected AbstractEmptyBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
