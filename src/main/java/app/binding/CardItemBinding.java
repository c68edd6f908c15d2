/*
 * Binds a layout with several root views to the view fields of its parent binding class, locating
 * 25 views once in the constructor. No variables or observable fields are bound, so afterwards it
 * only tracks a dirty flag. Construction maps the views, clears tags on three of them, tags the
 * roots, then calls invalidateAll, which requests a rebind. executeBindings later clears the flag,
 * so hasPendingBindings turns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CardItemBinding extends AdListItemExtendedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts as -1, with every bit set, so any check before the constructor's invalidateAll sees
     * pending work. invalidateAll narrows it to 1 and executeBindings clears it to 0; for example,
     * construction leaves 1, and after one rebind hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297013, 3);
        sViewsWithIds.put(2131296394, 4);
        sViewsWithIds.put(2131296395, 5);
        sViewsWithIds.put(2131296393, 6);
        sViewsWithIds.put(2131296392, 7);
        sViewsWithIds.put(2131296391, 8);
        sViewsWithIds.put(2131297652, 9);
        sViewsWithIds.put(2131297653, 10);
        sViewsWithIds.put(2131297651, 11);
        sViewsWithIds.put(2131296704, 12);
        sViewsWithIds.put(2131296706, 13);
        sViewsWithIds.put(2131296701, 14);
        sViewsWithIds.put(2131297140, 15);
        sViewsWithIds.put(2131297141, 16);
        sViewsWithIds.put(2131297133, 17);
        sViewsWithIds.put(2131296414, 18);
        sViewsWithIds.put(2131296415, 19);
        sViewsWithIds.put(2131296413, 20);
        sViewsWithIds.put(2131297537, 21);
        sViewsWithIds.put(2131297538, 22);
        sViewsWithIds.put(2131297536, 23);
        sViewsWithIds.put(2131296469, 24);
    }

    private CardItemBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View[] roots, final Object[] bindings) {
        // Each slot is cast to the type the parent constructor expects in that position, so the
        // argument order must match the parent's parameter order exactly. A slot holding another
        // view type throws ClassCastException at construction.
        super(bindingComponent, roots[0], 0, (androidx.constraintlayout.widget.Group) bindings[8], (androidx.constraintlayout.widget.Barrier) bindings[7], (android.widget.TextView) bindings[6], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (androidx.constraintlayout.widget.Group) bindings[20], (android.widget.ImageView) bindings[18], (android.widget.TextView) bindings[19], (androidx.compose.ui.platform.ComposeView) bindings[24], (com.google.android.material.card.MaterialCardView) bindings[1], (android.widget.TextView) bindings[0], (androidx.constraintlayout.widget.Group) bindings[14], (android.widget.ImageView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[3], (androidx.constraintlayout.widget.Group) bindings[17], (android.widget.ImageView) bindings[15], (android.widget.TextView) bindings[16], (androidx.constraintlayout.widget.Group) bindings[2], (androidx.constraintlayout.widget.Group) bindings[23], (android.widget.ImageView) bindings[21], (android.widget.TextView) bindings[22], (androidx.constraintlayout.widget.Group) bindings[11], (android.widget.ImageView) bindings[9], (android.widget.TextView) bindings[10]);

        cardView.setTag(null);
        titleText.setTag(null);
        contentGroup.setTag(null);
        // The roots are tagged only after every view has been mapped, so the library can later
        // find this binding from any of its root views.
        setRootTag(roots);
        // Called last, once every field is assigned, because it requests a rebind that can run
        // executeBindings.
        invalidateAll();
    }

    public CardItemBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View[] roots) {
        // 25 is the size of the bindings array, one more than the highest index, 24, used in
        // sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is changed under the same lock that hasPendingBindings and executeBindings
            // use, while requestRebind is called outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any variableId and ignores the value, since there is no variable to
        // store.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor passes a local field count of 0, so no observable field is registered
        // and there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound, only the dirty flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
