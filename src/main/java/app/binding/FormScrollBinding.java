/*
 * Base binding for a form layout with a NestedScrollView root, holding that scroll view, a
 * TextInputEditText and a TextInputLayout. It declares no variables; the constructor stores the
 * three views and passes fieldIdCount to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormScrollBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    protected FormScrollBinding(Object component, View root, int fieldIdCount, @NonNull NestedScrollView scrollView, @NonNull TextInputEditText inputField, @NonNull TextInputLayout inputLayout) {
        super(component, root, fieldIdCount);
        this.scrollView = scrollView;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }
}
