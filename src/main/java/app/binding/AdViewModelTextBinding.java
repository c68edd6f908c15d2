/*
 * Binds an ad title view model to a single TextView inside a ConstraintLayout root. Setting the
 * view model or invalidating everything marks a dirty bit and requests a rebind. executeBindings
 * later takes and clears those bits under the lock and copies the model's title into the text
 * view. Bit 0x1 means the view model changed and bit 0x2 means a full refresh, so the 0x3 mask
 * reacts to either.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdViewModelTextBinding extends AdViewModelBinding {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView textView;
    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces this with 0x2
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    
    static {
        includes = null;
        viewsWithIds = null;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable com.oblera.hasznaltauto.features.adview.view.AdTitleViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers that property id 3 has changed, the same id that setVariable maps to the
        // view model.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the bits under the lock means a setViewModel call racing with
            // this method sets a fresh bit that triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.oblera.hasznaltauto.features.adview.view.AdTitleViewModel viewModel = super.viewModel;

        java.lang.String viewModelTitle = null;
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves viewModelTitle null, so null is still passed to the
                // text adapter instead of the update being skipped.
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTitle);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    private AdViewModelTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Slots follow mapBindings with two entries: 0 is the root layout and 1 the text view,
        // both located by binding tag, and clearing their tags removes those markers.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public AdViewModelTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the binding id of the layout's only variable.
        if (3 == variableId) {
            setViewModel((com.oblera.hasznaltauto.features.adview.view.AdTitleViewModel) variable);
            return true;
        }
        return false;
    }
}
