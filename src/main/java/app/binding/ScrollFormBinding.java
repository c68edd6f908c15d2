/*
 * Binds a form whose NestedScrollView root holds a TextInputLayout and a TextInputEditText, both
 * found by ID. No variables are declared, so setVariable rejects every id and executeBindings only
 * clears the single pending bit set by invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.oblera.hasznaltauto.R;

public class ScrollFormBinding extends FormScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds -1 until the constructor calls invalidateAll, then 1 while a rebind is pending and 0
     * after executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // inputLayout maps to slot 1 and inputField to slot 2. The constructor passes slot 2 as
        // the edit text and slot 1 as the layout, matching the parent constructor's parameter
        // order.
        sViewsWithIds.put(R.id.inputLayout, 1);
        sViewsWithIds.put(R.id.inputField, 2);

    }

    private ScrollFormBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0,
                (NestedScrollView) bindings[0],
                (TextInputEditText) bindings[2],
                (TextInputLayout) bindings[1]
        );
        // Only the root carries a binding tag to clear; the two input views are located by ID.
        scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables in this layout.
        return false;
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


    public ScrollFormBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }
}
