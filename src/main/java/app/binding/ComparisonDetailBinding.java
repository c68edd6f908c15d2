/*
 * Binds a comparison image view model to a layout with a title and two images. setViewModel stores
 * the model, marks dirty bit 0x1 and requests a rebind. executeBindings later reads the label and
 * the left and right URLs and pushes them into the title and both image views. Dirty bits live in
 * mDirtyFlags and are read and written only under the instance lock. invalidateAll sets bit 0x2,
 * so the first pass runs even before any view model is set, and a null model binds null text and
 * null URLs.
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

import imageloading.ImageBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ComparisonDetailBinding extends ComparisonDetailBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sDefaultIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll overwrites
     * it.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mRoot;

    static {
        sDefaultIncludes = null;
        sViewsWithIds = null;
    }

    public ComparisonDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects four views by their binding tags into one array; with no includes
        // and no id-only views, both static tables stay null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sDefaultIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, from the constructor, invalidateAll or setViewModel, means a pass
            // is still owed.
            if (mDirtyFlags == 0)
                return false;
        }
        return true;
    }

    private ComparisonDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Slots 1 to 3 become the title and the two images for the base class; slot 0 is the root
        // and is kept locally below.
        super(bindingComponent, view, 0, (TextView)bindings[1], (ImageView)bindings[2], (ImageView)bindings[3]);
        // Clearing the tags removes the binding-tag markers once the views have been mapped.
        this.title.setTag(null);
        this.image.setTag(null);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag(null);
        this.secondaryImage.setTag(null);
        setRootTag(view);
        // Runs last, after every view field is assigned, because it schedules the first bind pass
        // that reads those fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs; bit 0x2 means a full refresh, and the mask 0x3 in
                // executeBindings covers it together with 0x1 from setViewModel.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.oblera.hasznaltauto.features.comparison.view.ComparisonImage viewModel) {
        // The model is stored before the bit is set so that the pass the bit triggers reads the
        // new value.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a setViewModel call that
            // lands during the pass sets a fresh bit and triggers another pass, so the update is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelSecondaryImageUrl = null;
        com.oblera.hasznaltauto.features.comparison.view.ComparisonImage viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // Example: after a single setViewModel the flags are 0x1, and 0x1 & 0x3 != 0, so the
        // values are read; a second pass with flags 0 skips everything.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getLeftUrl();
                    viewModelTitle = viewModel.getLabel();
                    viewModelSecondaryImageUrl = viewModel.getRightUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            // both images share the same placeholder drawable
            ImageBindingAdapters.loadImageWithPlaceholder(this.image, viewModelImageUrl, AppCompatResources.getDrawable(this.image.getContext(), 2131231181));
            ImageBindingAdapters.loadImageWithPlaceholder(this.secondaryImage, viewModelSecondaryImageUrl, AppCompatResources.getDrawable(this.secondaryImage.getContext(), 2131231181));
        }
    }
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Any other id returns false, so a caller can tell that this layout has no such variable.
        if (3 == variableId) {
            setViewModel((com.oblera.hasznaltauto.features.comparison.view.ComparisonImage) variable);
            return true;
        }
        return false;
    }
}
