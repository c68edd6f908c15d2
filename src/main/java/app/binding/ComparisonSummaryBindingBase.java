/*
 * Holds the header view-model slot for the comparison summary binding and leaves setViewModel
 * abstract, so the subclass decides how a new model triggers a rebind. The constructor only passes
 * its arguments up to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.comparison.view.ComparisonHeader;

public abstract class ComparisonSummaryBindingBase extends ViewDataBinding {

    /**
     * Null until setViewModel runs; the subclass reads it during executeBindings.
     */
    @Nullable
    protected ComparisonHeader mViewModel;

    protected ComparisonSummaryBindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.oblera.hasznaltauto.features.comparison.view.ComparisonHeader viewModel) ;
}
