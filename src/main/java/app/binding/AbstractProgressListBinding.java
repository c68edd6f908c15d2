/*
 * Base binding that exposes a RecyclerView and a CircularProgressIndicator. ProgressListBinding
 * finds both by view id and passes them in this order; there are no bindable variables.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class AbstractProgressListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator progressIndicator;

    protected AbstractProgressListBinding(Object obj, View view, int i, RecyclerView recyclerView, CircularProgressIndicator circularProgressIndicator) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.progressIndicator = circularProgressIndicator;
    }
}
