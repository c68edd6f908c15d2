package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * DataBinding class for the progress list layout resource.
 */
@SuppressWarnings("all")
public abstract class ProgressListBinding2 extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Passes the binding arguments on to the ViewDataBinding superclass and keeps the views.
     */
    protected ProgressListBinding2 (@Nullable final Object bindableComponent,
                         @NonNull final View root,
                         final int fieldId,
                         @NonNull final ProgressBar progress,
                         @NonNull final RecyclerView recyclerView) {
        // fieldId is handed to ViewDataBinding as the number of observable slots a subclass uses.
        super(bindableComponent, root, fieldId);

        this.progressBar = progress;
        this.recyclerView = recyclerView;
    }

}
