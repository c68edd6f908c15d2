/*
 * Binds an AdListItem to one ad list row. The constructor maps the inflated view tree into an
 * array, hands the row's views to the base class and links the two nested bindings to this one.
 * bindItem and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits under the object lock, reads logo, image URL, user name and
 * highlight state from the item, updates the views and then runs both nested bindings.
 * hasPendingBindings reports pending work here or in either nested binding.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.hasznaltauto.data.adlist.AdListItem;
import com.oblera.hasznaltauto.data.adlist.AdListItemExtensionKt;

import imageloading.ImageBindingAdapters;

public class AdListItemContentBinding extends AdListItemBinding6 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots are mapped. Slot 1 hosts two included layouts whose bindings go into
        // slots 6 and 7, which the private constructor casts to the documents and details
        // bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"ad_documents", "ad_details"},
                        new int[]{6, 7},
                        new int[]{2131492906, 2131492905});
        // Views that have an id but no binding expression are placed at slots 8 to 12: badge
        // layout, highlight icon, tag layout, name text and separator, in that order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297122, 8);
        sViewsWithIds.put(2131297123, 9);
        sViewsWithIds.put(2131297398, 10);
        sViewsWithIds.put(2131296676, 11);
        sViewsWithIds.put(2131296677, 12);
    }

    // views
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout rootView;

    public AdListItemContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the 13-slot array that the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private AdListItemContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, matching the two local ids, 0 and 1, that
        // onFieldChange handles.
        super(bindingComponent, root, 2
            , (AdListItemBinding5) bindings[7]
            , (TextView) bindings[11]
            , (View) bindings[12]
            , (AdListItemCardBinding) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[3]
            , (FlexboxLayout) bindings[10]
        );
        // Linking each nested binding to this one routes its rebind requests through this binding,
        // and executeBindings runs both at its end.
        setContainedBinding(this.adDetailsBinding);
        setContainedBinding(this.adDocumentsBinding);
        // Clearing the tag on each view that receives bound values empties the marker that
        // mapBindings used to locate it.
        this.logoImage.setTag(null);
        this.thumbnailImage.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.userNameText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass writes every view even before an item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the invalidate-all bit. Together with the item bit 0x4 it forms the
                // 0xc mask tested in executeBindings. Plain assignment is enough because 0x8 alone
                // triggers every item-derived update.
                mDirtyFlags = 0x8L;
        }
        // Nested bindings are invalidated too, so a full refresh also reaches the included
        // layouts.
        adDocumentsBinding.invalidateAll();
        adDetailsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (adDocumentsBinding.hasPendingBindings()) {
            return true;
        }
        if (adDetailsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            bindItem((AdListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindItem(@Nullable AdListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdDetailsBinding((AdListItemBinding5) object, fieldId);
            case 1 :
                return onChangeAdDocumentsBinding((AdListItemCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change and sets bit 0x1. That bit is outside the 0xc mask, so
     * executeBindings rewrites no row views for it, but it still runs the nested bindings at the
     * end.
     */
    private boolean onChangeAdDetailsBinding(AdListItemBinding5 AdDetailsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the details handler, with the change recorded in bit 0x2.
     */
    private boolean onChangeAdDocumentsBinding(AdListItemCardBinding AdDocumentsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A bindItem call that arrives while
        // views are updating then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemLogo = null;
        java.lang.String itemImageUrl = null;
        java.lang.String userDeclaredName = null;
        boolean hasPositionalHighlight = false;
        boolean logoEmpty = false;
        int highlightVisibility = 0;
        int logoVisibility = 0;
        AdListItem item = mItem;

        // The mask 0xc covers the item bit 0x4 and the invalidate-all bit 0x8. When neither is
        // set, nothing is read from the item and the row views stay as they are. Example: after
        // bindItem alone dirtyFlags is 0x4, and 0x4 & 0xc is 0x4, so this block runs.
        if ((dirtyFlags & 0xcL) != 0) {



                // With a null item, logo and image URL stay null, and the two extension functions
                // below are still called with the null item.
                if (item != null) {
                    // read item.logo
                    itemLogo = item.getLogo();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                }
                userDeclaredName = AdListItemExtensionKt.getUserDeclaredName(item, getRoot().getContext());
                hasPositionalHighlight = AdListItemExtensionKt.hasPositionalHighlight(item);
                if ((dirtyFlags & 0xcL) != 0) {
                    // Bits 0x10 to 0x80 only record which branch each visibility took; nothing
                    // later in this method reads them.
                    dirtyFlags |= hasPositionalHighlight ? 0x20L : 0x10L;
                }
                logoEmpty = TextUtils.isEmpty(itemLogo);
                // With a positional highlight the view is VISIBLE; otherwise it is GONE and takes
                // no layout space.
                highlightVisibility = hasPositionalHighlight ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0xcL) != 0) {
                    dirtyFlags |= logoEmpty ? 0x80L : 0x40L;
                }
                // Example: a null or empty logo makes logoEmpty true and gives GONE, while any
                // non-empty logo string gives VISIBLE.
                logoVisibility = logoEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both nested bindings receive the same item, so the details and documents sub-layouts
            // show the row's current ad.
            this.adDetailsBinding.setItem(item);
            this.adDocumentsBinding.setItem(item);
            // The highlight visibility goes to logoImage, while the logo's visibility and URL go
            // to imageView.
            this.logoImage.setVisibility(highlightVisibility);
            ImageView thumbnail = this.thumbnailImage;
            // The thumbnail loads itemImageUrl, with a placeholder drawable resolved from the
            // thumbnail's own context.
            ImageBindingAdapters.loadImageWithPlaceholder(thumbnail, itemImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnail.getContext(), 2131231181));
            this.imageView.setVisibility(logoVisibility);
            ImageBindingAdapters.loadImage(this.imageView, itemLogo);
            TextViewBindingAdapter.setText(this.userNameText, userDeclaredName);
        }
        // The nested bindings run after this row's views, whether or not this pass changed
        // anything, so their pending work is carried out in the same pass.
        executeBindingsOn(adDocumentsBinding);
        executeBindingsOn(adDetailsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adDetails
        flag 1 (0x2L): adDocuments
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): hasPositionalHighlight(item) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): hasPositionalHighlight(item) ? View.VISIBLE : View.GONE
        flag 6 (0x40L): TextUtils.isEmpty(item.logo) ? View.GONE : View.VISIBLE
        flag 7 (0x80L): TextUtils.isEmpty(item.logo) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
