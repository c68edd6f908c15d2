/*
 * Binds a footer layout whose only job is to apply a fixed accessibility flag value, 16, to an
 * inner linear layout and an icon. There is no view model. invalidateAll sets bit 0x1, and
 * executeBindings uses that bit up in one pass that calls the accessibility adapter on both views.
 * Later passes find no bit set and do nothing until invalidateAll runs again. setVariable accepts
 * any id and stores nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textutil.AccessibilityBindingAdapters;

public class ComparisonFooterBinding extends ComparisonListBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDefaultIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout layout;

    @NonNull
    private final ImageView icon;

    static {
        sDefaultIncludes = null;
        sViewsWithIds = null;
    }

    public ComparisonFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Maps three tagged views: slot 0 the root relative layout, slot 1 the linear layout, slot
        // 2 the icon.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sDefaultIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    private ComparisonFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The root relative layout goes to the base class, which exposes it as the public root
        // field.
        super(bindingComponent, view, 0, (RelativeLayout)bindings[0]);
        this.layout = (LinearLayout)bindings[1];
        this.layout.setTag(null);
        this.icon = (ImageView)bindings[2];
        this.icon.setTag(null);
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // There is a single bit because no variables exist; it only gates the
                // accessibility calls.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x1, so the first pass flags both views; the
        // next pass reads 0 and skips.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityFlags(this.layout, 16);
            AccessibilityBindingAdapters.setAccessibilityFlags(this.icon, 16);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value, so binding any variable to this
        // layout reports success.
        return true;
    }
}
