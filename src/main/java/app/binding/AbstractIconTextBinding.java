/*
 * Base binding that exposes an icon and a text view. IconTextBinding resolves both from its layout
 * and passes them through the protected constructor; there is no bindable variable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractIconTextBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView textView;

    protected AbstractIconTextBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.textView = textView;
    }
}
