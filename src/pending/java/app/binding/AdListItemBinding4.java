/*
 * Binds an ad list item card whose content includes two nested layouts. It loads the item's image
 * and passes the item down to both nested bindings. Dirty bits drive the work: 0x1 and 0x2 mark
 * changes reported by the two nested bindings, 0x4 marks a new item from setItem, and 0x8 marks a
 * full refresh from invalidateAll. executeBindings takes and clears the bits under the lock,
 * updates the item views only when 0x4 or 0x8 is set, and always runs any pending bindings of both
 * nested layouts. hasPendingBindings and invalidateAll extend the same handling to the nested
 * bindings.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import imageloading.ImageBindingAdapters;
import resources.ContextResources;

public class AdListItemBinding4 extends AdListItemBinding3 {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    private final com.google.android.material.card.MaterialCardView cardView;
    private long dirtyFlags = -1L;
    
    static {
        // Ten slots are reserved. The included layouts are declared under slot 1, the tagged
        // container that holds them, and their bindings are stored in slots 3 and 4.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(
          1
        , new String[] {"ad_documents", "ad_details"}
        , new int[] {3, 4}
        , new int[] {R.layout.ad_documents, R.layout.ad_details}
        );
        viewsWithIds = new android.util.SparseIntArray();
        // Views found by ID go into slots 5 to 9. These follow the root at 0, the tagged views at
        // 1 and 2, and the includes at 3 and 4.
        AdListItemBinding4.viewsWithIds.put(R.id.imageLayout, 5);
        AdListItemBinding4.viewsWithIds.put(R.id.contentLayout, 6);
        AdListItemBinding4.viewsWithIds.put(R.id.primaryImage, 7);
        AdListItemBinding4.viewsWithIds.put(R.id.favoriteButton, 8);
        AdListItemBinding4.viewsWithIds.put(R.id.attentionView, 9);
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the two nested bindings, matching the field count of 2
        // passed to the superclass constructor. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onDocumentsChanged((AdListItemBinding5) object, fieldId);
            case 1 :
                return onDetailsChanged((AdListItemCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDocumentsChanged(AdListItemBinding5 Documents, int fieldId) {
        // Only BR._all, a change of all fields, marks this binding dirty. Any other field id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailsChanged(AdListItemCardBinding Details, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void setItem(@Nullable com.oblera.hasznaltauto.data.adlist.AdListItem Item) {
        // The item is stored before bit 0x4 is set under the lock, so a pass that sees the bit
        // reads this item or a newer one.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemImageUrl = null;
        com.oblera.hasznaltauto.data.adlist.AdListItem item = this.item;

        // The mask 0xc covers 0x4 and 0x8, so bits 0x1 and 0x2 on their own skip this block. For
        // example, flags of 0x6 give 0x6 & 0xc = 0x4, so the item views update.
        if ((dirtyFlags & 0xcL) != 0) {



                // A null item leaves the URL null, but null is still passed to both nested
                // bindings and to the image loader.
                if (item != null) {
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.badgeView.setItem(item);
            this.thumbnailView.setItem(item);
            // The placeholder drawable is resolved from the image view's own context on every pass
            // that reaches this line.
            ImageBindingAdapters.loadImageWithPlaceholder(this.primaryImage, itemImageUrl, ContextResources.getDrawable(this.primaryImage.getContext(), 2131231181));
        }
        // Runs regardless of this binding's bits, so pending work inside the nested layouts is
        // carried out even when the item is unchanged.
        executeBindingsOn(thumbnailView);
        executeBindingsOn(badgeView);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings count as pending too, so this binding reports work when either child has
        // some, even if its own flags are 0.
        if (thumbnailView.hasPendingBindings()) {
            return true;
        }
        if (badgeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. Bit 0x8 alone is enough to
                // make executeBindings refresh all item views.
                dirtyFlags = 0x8L;
        }
        // Each nested binding is invalidated as well, so the next pass rebinds them fully rather
        // than only handing them the item.
        thumbnailView.invalidateAll();
        badgeView.invalidateAll();
        requestRebind();
    }
    
    private AdListItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two nested bindings handled by
        // onFieldChange.
        super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[9]
        , (app.binding.AdListItemBinding5) bindings[4]
        , (app.binding.AdListItemCardBinding) bindings[3]
        , (android.widget.Space) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        );
        this.contentLayout.setTag(null);
        this.primaryImage.setTag(null);
        // Slot 0 is the card root, found by its binding tag, and its tag is cleared like those of
        // the content layout and image view above.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Registering the nested bindings as contained in this one routes their rebind requests
        // through this binding.
        setContainedBinding(this.badgeView);
        setContainedBinding(this.thumbnailView);
        setRootTag(root);
        invalidateAll();
    }
    
    public AdListItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
}
