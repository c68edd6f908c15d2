/*
 * Binds the details layout inside a NestedScrollView root and fills the nine view fields of
 * ComposeDetailsBinding from the slots found by mapBindings. The layout has no variables, so the
 * only binding work is a one-off step: invalidateAll sets bit 0x2, and executeBindings then
 * applies accessibility flags to the label and value texts. A later pass with no bits set does
 * nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textutil.AccessibilityBindingAdapters;
import com.oblera.hasznaltauto.R;

public class ComposeDetailsScrollBinding extends ComposeDetailsBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final androidx.core.widget.NestedScrollView scrollView;
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // Views listed here by ID go into the fixed slots 3 to 9. Slots 0 to 2 hold the tagged
        // root, label text and value text, making ten slots in all.
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.infoRow, 3);
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.labelRow, 4);
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.composeView, 5);
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.separatorView, 6);
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.valueRow, 7);
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.actionRow, 8);
        ComposeDetailsScrollBinding.viewsWithIds.put(R.id.footerRow, 9);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x2 is set only by invalidateAll, so the flags are applied on the first pass after
        // construction and after each later invalidateAll, not on every rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // Both texts receive the same value, 16, through the accessibility binding adapter.
            AccessibilityBindingAdapters.setAccessibilityFlags(this.labelText, 16);
            AccessibilityBindingAdapters.setAccessibilityFlags(this.valueText, 16);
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
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    private ComposeDetailsScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parameter order of ComposeDetailsBinding's constructor, so each
        // slot index decides which field a view ends up in.
        super(bindingComponent, root, 0
        , (androidx.compose.ui.platform.ComposeView) bindings[5]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[3]
        );
        // Tags are cleared only on the three views that mapBindings found by binding tag. The
        // views found by ID carry no such tag.
        this.labelText.setTag(null);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public ComposeDetailsScrollBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // The layout declares no variables.
        return false;
    }
}
