/*
 * Binds a ConstraintLayout holding a WebView and a circular progress indicator, and passes both
 * views up to ProgressWebViewBinding. The layout has no variables, so the dirty flag only marks a
 * pending pass: invalidateAll sets it to 1, and executeBindings resets it to 0 without touching
 * any view.
 */
package app.binding;

import com.oblera.hasznaltauto.R;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ProgressWebViewLayoutBinding extends ProgressWebViewBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The WebView and the indicator are located by ID into slots 1 and 2. The constructor
        // passes them to the superclass in indicator-then-web-view order.
        ProgressWebViewLayoutBinding.viewsWithIds.put(R.id.webView, 1);
        ProgressWebViewLayoutBinding.viewsWithIds.put(R.id.progressIndicator, 2);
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
    
    private ProgressWebViewLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[2]
        , (android.webkit.WebView) bindings[1]
        );
        // Slot 0 is the root, found by its binding tag, and that tag is cleared here before the
        // root tag is set.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending right away, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }
    
    public ProgressWebViewLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
