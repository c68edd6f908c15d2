/*
 * Base binding for a layout built around one ProgressBar; it declares no variables and only stores
 * the bar for subclasses and callers.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    protected ProgressBinding(Object component, View root, int fieldIdCount, @NonNull ProgressBar progressBar) {
        super(component, root, fieldIdCount);
        this.progressBar = progressBar;
    }
}
