/*
 * Abstract data-binding base that only holds the contact view from its layout, set once by the
 * subclass constructor and exposed as a public final field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContactBindingBase extends ViewDataBinding {
    @NonNull
    public final com.oblera.hasznaltauto.view.ContactView contactView;

    protected ContactBindingBase(@NonNull final Object _bindingComponent, @NonNull final View _root, final int localFieldCount, @NonNull final com.oblera.hasznaltauto.view.ContactView contactView) {
        super(_bindingComponent, _root, localFieldCount);
        this.contactView = contactView;
    }
}
