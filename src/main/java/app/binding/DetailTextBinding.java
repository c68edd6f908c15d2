/*
 * Binds an AdDetailLabels object to a two-line row, showing its label followed by a colon in
 * titleText and its value in subtitleText. setViewModel and invalidateAll set dirty bits and
 * request a rebind. executeBindings takes and clears the bits under the instance lock and rewrites
 * both texts when either bit is set.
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

import com.oblera.hasznaltauto.features.adview.view.AdDetailLabels;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DetailTextBinding extends TwoTextsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Null because all three views are found through their binding tags rather than by ID.
        sViewsWithIds = null;
    }

    /**
     * Slot 0 is the root ConstraintLayout, slot 1 titleText and slot 2 subtitleText.
     */
    private DetailTextBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[1],
                (TextView) bindings[2]
        );
        titleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(AdDetailLabels viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Uses id 3, the same id that setVariable accepts for viewModel, so property listeners are
        // told that this variable changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AdDetailLabels viewModel = this.viewModel;
        java.lang.String viewModelSubtitle = null;
        java.lang.String stringViewModelTitle = null;
        java.lang.String viewModelSubtitleJava = null;

        // The colon is appended outside the null check. With a null viewModel, Java string
        // concatenation therefore turns the null label into the text null followed by a colon,
        // while subtitleText gets null. Example: a label Color becomes Color: in titleText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.subtitle
                viewModelSubtitleJava = viewModel.getValue();
                // read viewModel.title
                viewModelSubtitle = viewModel.getLabel();
            }
            // read viewModel.title + ":"
            stringViewModelTitle = (viewModelSubtitle) + (":");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringViewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleJava);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }


    public DetailTextBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 3 is the binding id of viewModel.
        if (3 == variableId) {
            setViewModel((AdDetailLabels) variable);
            return true;
        }
        return false;
    }
}
