/*
 * Abstract data-binding base for a footer made of an icon, a label and a container layout. A
 * subclass constructor passes in the three references along with the binding component, the root
 * and the local field count, and the references never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FooterBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView label;

    protected FooterBindingBase(@NonNull final Object _bindingComponent, @NonNull final View _root, final int localFieldCount, @NonNull final ImageView icon, @NonNull final LinearLayout container, @NonNull final TextView label) {
        super(_bindingComponent, _root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.label = label;
    }
}
