/*
 * Binds a RelativeLayout holding a progress bar and a RecyclerView, and passes those two views up
 * to ProgressListBinding2. The layout has no variables, so binding work is limited to the dirty
 * flag: invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 */
package app.binding;

import androidx.annotation.Nullable;
import com.oblera.hasznaltauto.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class RecyclerProgressBinding extends ProgressListBinding2 {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The progress bar and the list are found by ID into slots 1 and 2 of the three-slot array
        // from mapBindings. Slot 0 is the tagged root.
        RecyclerProgressBinding.viewsWithIds.put(R.id.progressBar, 1);
        RecyclerProgressBinding.viewsWithIds.put(R.id.recyclerView, 2);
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
    
    private RecyclerProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes in as the progress bar and slot 2 as the RecyclerView, matching the casts.
        // The superclass constructor decides which field each one becomes.
        super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field has been assigned, so any rebind it schedules sees a fully built
        // binding.
        invalidateAll();
    }
    
    public RecyclerProgressBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variables.
        return false;
    }
}
