/*
 * Binds an AdListItem to a list row, writing its documents count and image count as formatted text
 * into the two text views inherited from AdListItemCardBinding. setItem and invalidateAll set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * instance lock; if either relevant bit was set, it reads the item and updates both texts. The two
 * image views are only mapped by ID and receive no data here.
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

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.data.adlist.AdListItem;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdListCountsBinding extends AdListItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout container;
    /**
     * Bit 0 (value 1) marks a new item and bit 1 (value 2) a full invalidation. The initial -1 is
     * replaced with 2 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.documentsIcon, 3);
        sViewsWithIds.put(R.id.icon, 4);

    }

    /**
     * Slot 0 is the root container, slot 2 becomes titleText and slot 1 becomes detailText.
     * Clearing their tags removes the markers mapBindings used to find them.
     */
    private AdListCountsBinding(DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (TextView) bindings[1]
        );
        titleText.setTag(null);
        detailText.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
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
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so the change is not lost. A null item is accepted and makes both counts fall
            // back to 0.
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

        int itemDocumentsCount = 0;
        int itemImageCount = 0;
        java.lang.String stringTitleText = null;
        java.lang.String textViewAndroidRString = null;

        // Mask 0x3 covers both bits, so either a new item or a full invalidation refreshes the
        // texts. Example: invalidateAll followed by setItem leaves flags 2 | 1 = 3; 3 & 3 is
        // nonzero, and the flags have already been reset to 0, so another pass does nothing until
        // something marks them again.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.documentsCount
                itemDocumentsCount = item.getDocumentsCount();
                // read item.imageCount
                itemImageCount = item.getImageCount();
            }
            // Both counts are formatted with the same n_photo string resource; with a null item,
            // each is formatted with 0.
            java.lang.String textViewTextViewAndroidRStringFormatter0 = titleText.getResources().getString(R.string.n_photo);
            stringTitleText = java.lang.String.format(textViewTextViewAndroidRStringFormatter0, itemDocumentsCount);
            java.lang.String textViewAndroidRStringFormatter1 = detailText.getResources().getString(R.string.n_photo);
            textViewAndroidRString = java.lang.String.format(textViewAndroidRStringFormatter1, itemImageCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, stringTitleText);
            TextViewBindingAdapter.setText(this.detailText, textViewAndroidRString);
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


    public AdListCountsBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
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
