/*
 * Abstract data-binding base that exposes one TextView, stored as passed after the ViewDataBinding
 * constructor runs. It has no variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}
