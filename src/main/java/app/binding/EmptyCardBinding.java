/*
 * Binds a layout whose only resolved view is its root card and which declares no variables. The
 * dirty-flag protocol is kept so that the framework's rebind cycle still works. invalidateAll sets
 * bit 0x1, hasPendingBindings reports it, and executeBindings only clears it because there is
 * nothing to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class EmptyCardBinding extends AbstractEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With a null map, the root card is the single slot and is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final MaterialCardView cardView;

    // region Lifecycle Methods

    public EmptyCardBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // One slot, index 0, which holds the root card.
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, includedLayouts, viewIdMap));
    }

    private EmptyCardBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
        );

        // initialize components
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only bit this binding uses; it stays pending until the next
            // executeBindings.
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
            // Clears the flags without reading them, since no view depends on any bit.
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
