/*
 * Resolves a list layout into a RecyclerView and a CircularProgressIndicator, both found by view
 * id, plus the root ConstraintLayout held here. No variable or view is bound. invalidateAll sets
 * bit 0x1 so that a rebind is pending, and executeBindings clears the flags without writing
 * anything, which keeps the binding in step with the framework's rebind cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class ProgressListBinding extends AbstractProgressListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 and 2 come from view ids. The root at slot 0 comes from its binding tag and is
        // the only view whose tag is cleared.
        viewIdMap.put(2131296570, 1);
        viewIdMap.put(2131296930, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the word to 0x1.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // region Lifecycle Methods

    public ProgressListBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Three slots, indexes 0 to 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIdMap));
    }

    private ProgressListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle and returns false.
        super(component, view, 0
                , (RecyclerView) bindings[1]
                , (CircularProgressIndicator) bindings[2]
        );

        // initialize components
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x1 is the only bit in use; hasPendingBindings
            // reports true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing reads the flags, so the pass only resets them.
            dirtyFlags = 0;
        }
    }
    // endregion
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // No variables in this layout.
        return false;
    }
}
