/*
 * Binds a row layout whose only job is to apply a fixed accessibility flag value, 16, to an inner
 * linear layout and an icon. There is no view model. invalidateAll sets bit 1, and executeBindings
 * consumes it in one pass. The relative layout in slot 0 goes to the parent class as rootLayout.
 * setVariable reports success for any id and stores nothing.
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

public class ComparisonRowBinding2 extends RelativeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDefaultIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ImageView mIcon;

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRoot;

    static {
        sDefaultIncludes = null;
        sViewsWithIds = null;
    }

    public ComparisonRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Three tagged views: slot 0 the relative layout, slot 1 the linear layout, slot 2 the
        // icon.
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

    private ComparisonRowBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        super(bindingComponent, view, 0, (RelativeLayout)bindings[0]);
        // rootLayout is assigned by the parent constructor just above, so its tag can be cleared
        // here.
        this.rootLayout.setTag(null);
        this.mRoot = (LinearLayout)bindings[1];
        this.mRoot.setTag(null);
        this.mIcon = (ImageView)bindings[2];
        this.mIcon.setTag(null);
        setRootTag(view);
        // Called after both final fields are set, because the pass it schedules uses mRoot and
        // mIcon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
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
        // Example: after construction the flags are 1, so the first pass flags both views; later
        // passes see 0 and do nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityBindingAdapters.setAccessibilityFlags(this.mRoot, 16);
            AccessibilityBindingAdapters.setAccessibilityFlags(this.mIcon, 16);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without keeping the value, so binding any variable to this
        // layout reports success.
        return true;
    }
}
