/*
 * Binds an AdListItem to a summary row, putting the item's formatted info into infoText and the
 * value of getSeoH1 into subtitleText. setItem and invalidateAll record dirty bits and request a
 * rebind. executeBindings takes and clears the bits under the instance lock and, when either bit
 * is set, reads both strings from the item and writes them. detailsLayout is only located by ID
 * and gets no data.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.adlist.AdListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdListSummaryBinding extends AdListItemBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bit 0 marks a new item and bit 1 a full invalidation. The constructor's invalidateAll
     * replaces the initial -1 with 2.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // detailsLayout has an ID but no binding tag, so it is mapped to slot 3 by ID; container,
        // subtitleText and infoText fill slots 0, 1 and 2 through their tags.
        sViewsWithIds.put(R.id.detailsLayout, 3);

    }

    private AdListSummaryBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0,
                (LinearLayout) bindings[0],
                (TextView) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[1]
        );
        // Clearing the tags removes the markers mapBindings used to find these views, before
        // setRootTag records this binding on the root.
        container.setTag(null);
        infoText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(AdListItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AdListItem item = this.item;
        java.lang.String stringItemFormattedInfo = null;
        java.lang.String detailTextJava = null;

        // A null item leaves both strings null, so both views are given null text. Example: after
        // setItem the flags are 1, and 1 & 3 = 1 is nonzero, so both texts are updated.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.seoH1
                detailTextJava = item.getSeoH1();
                // read item.formattedInfo
                stringItemFormattedInfo = item.getFormattedInfo();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.infoText, stringItemFormattedInfo);
            TextViewBindingAdapter.setText(this.subtitleText, detailTextJava);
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


    public AdListSummaryBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the row's item; other ids return false without effect.
        if (1 == variableId) {
            setItem((com.oblera.hasznaltauto.data.adlist.AdListItem) variable);
            return true;
        }
        return false;
    }
}
