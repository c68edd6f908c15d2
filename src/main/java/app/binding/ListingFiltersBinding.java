/*
 * Resolves a listing-filters layout into one text view and two FlexboxLayout containers, which are
 * passed to FlexboxBinding, plus the root ConstraintLayout kept here. Nothing is bound to the
 * views: there are no variables, invalidateAll only sets bit 0x1 and executeBindings only clears
 * the flags. The class therefore locates views and takes part in the rebind cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public class ListingFiltersBinding extends FlexboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // All three child views are found by id, at slots 1 to 3. Only the root, slot 0, carries a
        // binding tag, so it alone has its tag cleared.
        viewIdMap.put(2131296883, 1);
        viewIdMap.put(2131296902, 2);
        viewIdMap.put(2131297208, 3);
    }

    /**
     * All bits are set until invalidateAll narrows the word in the constructor.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // region Lifecycle Methods

    public ListingFiltersBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Four slots, indexes 0 to 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }

    private ListingFiltersBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields. Slot 1 is the text view, and slots 2 and 3 are the two flexbox
        // containers, in that order.
        super(component, view, 0
                , (TextView) bindings[1]
                , (FlexboxLayout) bindings[2]
                , (FlexboxLayout) bindings[3]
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
            // The single bit stays pending, and hasPendingBindings returns true, until the next
            // pass clears it.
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
            // No view depends on the flags, so they are cleared without being read.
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
