/*
 * Fills the icon, label and value views of a field row from a HighlightedParameter. setItem stores
 * the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and, when either bit is set, reads the item's
 * icon and its parameter's label and value, checking for null at each step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import advertisement.ui.HighlightedParameter;
import com.oblera.hasznaltauto.data.ad.Field;

public class FieldValueBinding extends FieldItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FieldValueBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four slots: 0 the root ConstraintLayout, 1 the icon, 2 the label, 3 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FieldValueBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
        );
        this.iconImage.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation overwrites any pending item bit; 0x2 alone already falls inside the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setItem((HighlightedParameter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable HighlightedParameter Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps bits set by a concurrent setItem for
        // a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIconInt2Drawable = 0;
        java.lang.String itemParameterLabel = null;
        java.lang.String itemParameterValue = null;
        HighlightedParameter item = mItem;
        Field itemParameter = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the icon stays 0 and the parameter stays null, so the label and
                // value below also stay null.
                if (item != null) {
                    // read item.icon
                    itemIconInt2Drawable = item.getIcon();
                    // read item.parameter
                    itemParameter = item.getParameter();
                }


                if (itemParameter != null) {
                    // read item.parameter.label
                    itemParameterLabel = itemParameter.getLabel();
                    // read item.parameter.value
                    itemParameterValue = itemParameter.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A resource id of 0 leaves the ImageView with no drawable, so a null item or an icon
            // of 0 shows an empty icon.
            this.iconImage.setImageResource(itemIconInt2Drawable);
            // Null label or value text shows as empty.
            TextViewBindingAdapter.setText(this.labelText, itemParameterLabel);
            TextViewBindingAdapter.setText(this.valueText, itemParameterValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
