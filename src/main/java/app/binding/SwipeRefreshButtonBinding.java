/*
 * Binds a SwipeRefreshLayout root holding a RecyclerView and a MaterialButton, and passes all
 * three views up to SwipeRefreshListBinding. There are no variables, so setVariable rejects every
 * id. The dirty flag only tracks a pending pass: invalidateAll sets it to 1 and executeBindings
 * clears it.
 */
package app.binding;

import com.oblera.hasznaltauto.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwipeRefreshButtonBinding extends SwipeRefreshListBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The list and the button are found by ID into slots 1 and 2. Slot 0 is the root, found by
        // its binding tag.
        SwipeRefreshButtonBinding.viewsWithIds.put(R.id.recyclerView, 1);
        SwipeRefreshButtonBinding.viewsWithIds.put(R.id.button, 2);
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
    
    private SwipeRefreshButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is passed up as the swipe-refresh field, so this class keeps no separate
        // root field.
        super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        );
        // Clears the root's binding tag through the superclass field, because that field is the
        // root.
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public SwipeRefreshButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables in this layout.
        return false;
    }
}
