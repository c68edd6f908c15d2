/*
 * Binds a ComparisonText to a three-column row. The label goes to the first text view, the left
 * value to the second and the right value to the third. setComparison stores the value, sets dirty
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings writes all
 * three texts when either bit is set, and a null comparison clears all three.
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

import com.oblera.hasznaltauto.features.comparison.view.ComparisonText;

public class ComparisonItemBinding extends AbstractComparisonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With no view id map, every slot is reached through a binding tag, which is why all four
     * views have their tags cleared below.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = null;

    /**
     * Starts fully set, then is narrowed to 0x2 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // region Lifecycle Methods

    public ComparisonItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Four slots: the root layout at 0 and the three text views at 1 to 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
    }

    private ComparisonItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super(component, view, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );

        // initialize components
        this.firstValueText.setTag(null);
        this.secondValueText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdValueText.setTag(null);

        // Registers this binding on the root view so it can be looked up from the view later.
        setRootTag(view);
        // Forces the first pass to write the texts; with no comparison set yet, they are cleared
        // to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under one lock lets a concurrent setComparison
            // schedule a new pass instead of being dropped.
            this.dirtyFlags = 0;
        }

        // Captured once so that all three texts come from the same object.
        final ComparisonText comparison = this.comparison;
        final String comparisonBind2LeftValue;
        final String comparisonBind0Label;
        final String comparisonBind1RightValue;

        // Bit 0x1 comes from setComparison and 0x2 from invalidateAll; either one requires
        // refreshing all three texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (comparison != null) {
                comparisonBind0Label = comparison.getLabel();
                comparisonBind2LeftValue = comparison.getLeftValue();
                comparisonBind1RightValue = comparison.getRightValue();
            } else {
                comparisonBind0Label = null;
                comparisonBind2LeftValue = null;
                comparisonBind1RightValue = null;
            }
        } else {
            comparisonBind0Label = null;
            comparisonBind2LeftValue = null;
            comparisonBind1RightValue = null;
        }

        // update view
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(firstValueText, comparisonBind0Label);
            TextViewBindingAdapter.setText(secondValueText, comparisonBind2LeftValue);
            TextViewBindingAdapter.setText(thirdValueText, comparisonBind1RightValue);
        }
    }

    // endregion

    // region 'abstract_comparison_item_binding' Methods

    @Override
    public void setComparison(@Nullable ComparisonText comparison) {
        // Stored outside the lock; only the dirty bit is guarded.
        this.comparison = comparison;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable matches, so property observers and variable setting
        // agree.
        notifyPropertyChanged(3);
        // Only schedules the pass, so repeated calls before it runs produce a single
        // executeBindings.
        super.requestRebind();
    }

    // endregion
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only id 3 is accepted. A value that is not a ComparisonText throws ClassCastException on
        // the cast, while null is stored and clears the row.
        if (3 == variableId) {
            setComparison((com.oblera.hasznaltauto.features.comparison.view.ComparisonText) variable);
            return true;
        }
        return false;
    }
}
