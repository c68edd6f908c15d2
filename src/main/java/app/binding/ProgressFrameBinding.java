/*
 * Binds a FrameLayout whose only mapped child is a ProgressBar found by ID. The layout has no
 * variables, so executeBindings only clears the pending flag that invalidateAll sets, and
 * setVariable rejects every id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.R;

public class ProgressFrameBinding extends ProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout progressContainer;
    /**
     * Starts at -1 so the binding counts as pending. The constructor's invalidateAll then sets it
     * to 1, and it stays 1 until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // progressBar fills slot 1 of the two-slot array from mapBindings; slot 0 is the
        // FrameLayout root.
        sViewsWithIds.put(R.id.progressBar, 1);

    }

    private ProgressFrameBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0,
                (ProgressBar) bindings[1]
        );
        progressContainer = (FrameLayout) bindings[0];
        // Clearing the root's tag removes the marker mapBindings used, before setRootTag stores
        // this binding on the root view.
        progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    public ProgressFrameBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }
}
