/*
 * Binds a header layout with a progress bar and a title, both located by plain view ids, and has
 * no expressions to evaluate. invalidateAll sets a single dirty bit and requests a rebind.
 * executeBindings only clears the flags, so hasPendingBindings becomes false after one pass.
 * setVariable reports success for any id without storing anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ComparisonHeaderBinding extends ComparisonHeaderBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDefaultIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sDefaultIncludes = null;
        // The two view ids are placed into slots 1 and 2 of the bindings array, which the
        // constructor reads as the progress bar and the title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297172, 1);
        sViewsWithIds.put(2131297414, 2);
    }

    public ComparisonHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the tagged root in slot 0 and the two id-mapped views.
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

    private ComparisonHeaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // The base constructor takes progress bar, layout and title in that order, not in array
        // order; only the root layout carries a tag that needs clearing.
        super(bindingComponent, view, 0, (ProgressBar)bindings[1], (RelativeLayout)bindings[0], (TextView)bindings[2]);
        this.layout.setTag(null);
        setRootTag(view);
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
        synchronized (this) {
                // Nothing is bound, so a pass only marks the work as done.
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
