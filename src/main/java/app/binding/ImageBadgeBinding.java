/*
 * Concrete badge binding that maps five views from a ConstraintLayout root and passes four of them
 * to the badge base class in the order icon, title, image, caption. Nothing is data-bound, so
 * afterwards the class only keeps a dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ImageBadgeBinding extends BadgeBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297140, 1);
        sViewsWithIds.put(2131297141, 2);
        sViewsWithIds.put(2131297138, 3);
        // The constructor hands slots 3 and 4 to the base as icon and title, and slots 1 and 2 as
        // image and caption. The constructor's argument order, not the order of this table,
        // decides which field gets which view.
        sViewsWithIds.put(2131297139, 4);
    }

    private ImageBadgeBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);

        // Slot 0 has no entry in sViewsWithIds and holds the root layout.
        rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ImageBadgeBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // Five slots: the root at 0 and the four badge views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id and drops the value, because no variable exists to store it in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
