/*
 * Resolves a switch row into its SwitchCompat, found by view id, and the root ConstraintLayout,
 * found through its binding tag. There are no variables and no view writes. Bit 0x1 from
 * invalidateAll is the only state, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SwitchItemBinding extends AbstractSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The switch occupies slot 1. Slot 0 is the tagged root, so only the root's tag is
        // cleared.
        viewIdMap.put(2131297364, 1);
    }

    /**
     * All bits are set until invalidateAll narrows the word to 0x1.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // region Lifecycle Methods

    public SwitchItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Two slots, indexes 0 and 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, includedLayouts, viewIdMap));
    }

    private SwitchItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields, so onFieldChange returns false.
        super(component, view, 0
                , (SwitchCompat) bindings[1]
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
            // Marks the single pending bit; the constructor calls this, so the binding starts with
            // a pass scheduled.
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
            // The flags are reset without being read, since no view depends on them.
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
