/*
 * Binds a comparison header model to a layout by writing the model's title into a summary text
 * view. setViewModel stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears the flags under the lock, and with either bit
 * set, writes the title, or null text when no model is set. Both views are mapped by binding tag
 * and held locally, because the base class declares none.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ComparisonSummaryBinding extends ComparisonSummaryBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDefaultIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * -1 keeps every bit dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    @NonNull
    private final TextView mSummary;

    static {
        sDefaultIncludes = null;
        sViewsWithIds = null;
    }

    public ComparisonSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Two tagged slots: root at 0 and the summary text at 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sDefaultIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    private ComparisonSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The base class takes no views, so both mapped views are kept in this class's own final
        // fields.
        super(bindingComponent, view, 0);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        this.mSummary = (TextView)bindings[1];
        this.mSummary.setTag(null);
        setRootTag(view);
        // Runs after both fields are assigned, because the pass it schedules writes to mSummary.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending 0x1, but 0x2 alone still passes the 0x3 mask, so the
                // title is re-read anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.oblera.hasznaltauto.features.comparison.view.ComparisonHeader viewModel) {
        // The model is stored before the bit is set, so the triggered pass reads it.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 matches the id handled in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter call during the pass sets a new bit and gets
            // its own pass.
            mDirtyFlags = 0;
        }
        com.oblera.hasznaltauto.features.comparison.view.ComparisonHeader viewModel = mViewModel;
        java.lang.String viewModelText = null;

        // Example: after construction the flags are 0x2 and no model is set, so viewModelText
        // stays null and the summary gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelText = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mSummary, viewModelText);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 3 is routed to setViewModel; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.oblera.hasznaltauto.features.comparison.view.ComparisonHeader) variable);
            return true;
        }
        return false;
    }
}
