/*
 * Holds the three views of the comparison header binding as public final fields: the root relative
 * layout, a progress bar and a title. The subclass fills them once through this constructor. No
 * variables or setters are declared here, so the header has no model to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComparisonHeaderBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView title;

    protected ComparisonHeaderBindingBase(Object bindingComponent, View root, int localFieldCount,
                                          @NonNull ProgressBar progressBar, @NonNull RelativeLayout layout, @NonNull TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.layout = layout;
        this.title = title;
    }
}
