/*
 * Resolves an icon, a text view and a root LinearLayout from an inflated layout. On a full rebind
 * it applies accessibility flags with the value 16 to both the icon and the root through
 * AccessibilityBindingAdapters. There is no bindable variable; invalidateAll sets bit 0x1, which
 * is the only bit executeBindings checks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.textutil.AccessibilityBindingAdapters;

public class IconTextBinding extends AbstractIconTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The text view, slot 2, is found by its id. The root (slot 0) and the icon (slot 1) come
        // from binding tags, which is why only those two have their tags cleared.
        viewIdMap.put(2131297520, 2);
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the word to 0x1.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;

    // region Lifecycle Methods

    public IconTextBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Three slots, indexes 0 to 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIdMap));
    }

    private IconTextBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields, so onFieldChange returns false.
        super(component, view, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );

        // initialize components
        iconView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, because 0x1 is the only bit this binding uses.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock before the views are touched, so a later invalidateAll
            // schedules a new pass.
            this.dirtyFlags = 0;
        }

        // update view
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when invalidateAll has marked the binding. The same value goes to both the
            // icon and the root, and its effect is decided by the adapter.
            AccessibilityBindingAdapters.setAccessibilityFlags(iconView, 16);
            AccessibilityBindingAdapters.setAccessibilityFlags(rootLayout, 16);
        }
    }
    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
