/*
 * Binds a String variable to the single TextView of a layout whose root is a LinearLayout,
 * building on SingleTextBinding's text field. setText stores the value, marks bit 0x1 and requests
 * a rebind, while invalidateAll marks bit 0x2. executeBindings takes and clears the bits under the
 * lock and copies the stored text into the view whenever either bit is set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearTextBinding extends SingleTextBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final android.widget.LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = null;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void setText(@Nullable java.lang.String Text) {
        // The field is written before the dirty bit is set under the lock, so a binding pass that
        // sees the bit reads this value or a newer one.
        super.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = super.text;
        // For example, right after construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the
        // still-null text is pushed to the view. After setText the flags are 0x1 and the new text
        // is pushed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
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
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    private LinearTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
        // Slot 0 is the root and slot 1 is the text view handed to the superclass. With no ID map,
        // both were found by binding tag, and that tag is cleared here.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public LinearTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the binding id of the layout's only variable.
        if (3 == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }
}
