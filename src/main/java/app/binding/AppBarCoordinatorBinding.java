/*
 * Binds a coordinator layout holding an app bar, an included toolbar and a content frame, and
 * passes the frame and the coordinator up to CoordinatorFrameBinding. No expressions are bound, so
 * the dirty flag only records that a pass is pending: invalidateAll sets it and executeBindings
 * clears it. mapBindings fills four slots, and viewsWithIds places the content frame at index 3.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.R;

public class AppBarCoordinatorBinding extends CoordinatorFrameBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final com.google.android.material.appbar.AppBarLayout appBar;
    private final app.binding.ToolbarContainerBinding toolbar;
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The content frame is located by its ID rather than a binding tag, so this entry tells
        // mapBindings to store it in slot 3, which the constructor reads as the frame.
        AppBarCoordinatorBinding.viewsWithIds.put(R.id.contentFrame, 3);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a binding pass only clears the pending mark.
            dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    private AppBarCoordinatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
        this.coordinatorLayout.setTag(null);
        this.appBar = (com.google.android.material.appbar.AppBarLayout) bindings[1];
        this.appBar.setTag(null);
        // Slot 2 holds the included toolbar's root view. When that slot is empty the field is left
        // null rather than binding a missing view.
        this.toolbar = (bindings[2] != null) ? app.binding.ToolbarContainerBinding.bind((android.view.View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }
    
    public AppBarCoordinatorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
