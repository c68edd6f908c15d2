/*
 * Binds a row layout with a RelativeLayout root to an avatar and a name view, both found by ID.
 * The layout binds no data, so executeBindings only clears dirtyFlags. The single flag bit just
 * records whether invalidateAll has asked for a rebind since the last pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.view.RoundedImageView;

public class AvatarRowBinding extends AvatarNameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout container;
    /**
     * Set to 1 by invalidateAll while a rebind is pending and reset to 0 by executeBindings; the
     * initial -1 is overwritten in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The avatar fills slot 1 and nameText slot 2 of the three-slot array from mapBindings;
        // slot 0 is the root RelativeLayout.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nameText, 2);

    }

    private AvatarRowBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0,
                (RoundedImageView) bindings[1],
                (TextView) bindings[2]
        );
        container = (RelativeLayout) bindings[0];
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }


    public AvatarRowBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Ignores the value and returns true for any variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
