/*
 * Binds a comparison feature to a row layout by writing the feature's label into a title text
 * view; two other views are mapped by id and passed to the parent class without being bound.
 * setComparisonItem stores the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings reads both bits through the mask 0x3 and writes the label, or null
 * text when there is no item. Flags are read and cleared under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.comparison.view.ComparisonFeature;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ComparisonItemBinding3 extends ComparisonItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDefaultIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    static {
        sDefaultIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-mapped views fill slots 2 and 3, which the constructor passes up as the two
        // ImageView arguments.
        sViewsWithIds.put(2131296904, 2);
        sViewsWithIds.put(2131297210, 3);
    }

    public ComparisonItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots: root, title and the two id-mapped views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sDefaultIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    private ComparisonItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slot 1 is the title and slots 2 and 3 are the images; only the title and the root carry
        // tags to clear, because they are the tagged views.
        super(bindingComponent, view, 0, (TextView)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3]);
        this.titleText.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwriting drops any pending 0x1, but 0x2 on its own still passes the 0x3 mask,
                // so the label is re-read anyway.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setComparisonItem(@Nullable ComparisonFeature comparisonItem) {
        // mComparisonItem is declared in the parent class; it is assigned before the bit is set,
        // so the triggered pass sees the new item.
        this.mComparisonItem = comparisonItem;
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
            mDirtyFlags = 0;
        }
        java.lang.String comparisonItemTitle = null;
        // A local copy keeps the whole pass on one item even if the setter replaces the field
        // meanwhile.
        com.oblera.hasznaltauto.features.comparison.view.ComparisonFeature comparisonItem = this.mComparisonItem;

        // Example: after construction the flags are 0x2 and no item is set, so the title receives
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (comparisonItem != null) {
                    comparisonItemTitle = comparisonItem.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, comparisonItemTitle);
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 3 is accepted; any other id returns false.
        if (3 == variableId) {
            setComparisonItem((com.oblera.hasznaltauto.features.comparison.view.ComparisonFeature) variable);
            return true;
        }
        return false;
    }
}
