/*
 * Binds a FavouriteAd to one list row. The item's title and image URL, plus the nested
 * AdListItem's title and parking comment, are copied into the inherited views. The comment also
 * decides the comment view's visibility and which of two string resources labels the primary
 * button. setListItem stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and writes
 * views only when either bit is set. The dirtyFlags word, guarded by synchronizing on the binding,
 * is the state shared between setters and the bind pass.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import imageloading.ImageBindingAdapters;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.oblera.hasznaltauto.data.advertisement.AdListItem;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd;

public class AdListItemBinding extends AbstractAdListItemBinding {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Maps each listed view id to its slot in the bindings array. Slots 6 to 10 are filled by id;
     * slots 0 to 5 come from binding tags in the layout.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131296588, 6);
        viewIdMap.put(2131297120, 7);
        viewIdMap.put(2131296447, 8);
        viewIdMap.put(2131296677, 9);
        viewIdMap.put(2131296381, 10);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final MaterialCardView cardView;

    // region Lifecycle Methods

    public AdListItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Eleven slots, indexes 0 to 10, which covers both the tag-based slots and the highest
        // index in the view id map.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includedLayouts, viewIdMap));
    }

    private AdListItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The zero tells ViewDataBinding that no fields are observed, which is why onFieldChange
        // returns false. Slots 6 to 10 (rootLayout, secondaryButton, barrier, divider,
        // actionsLayout) are found by id and are never written by executeBindings.
        super(component, view, 0
                , (TextView) bindings[5]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[4]
                , (Barrier) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (MaterialDivider) bindings[9]
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[7]
                , (TextView) bindings[3]
        );

        // initialize components
        this.titleText.setTag(null);
        // Each view reached through a binding tag has that tag reset to null once resolved. Views
        // found by id carry no such tag and are not touched.
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.primaryButton.setTag(null);
        this.commentText.setTag(null);

        // Tags the root view with this binding so DataBindingUtil.getBinding can return it later.
        setRootTag(view);
        // Marks the binding dirty so the first pass writes every view even before setListItem is
        // called. With a null item the texts are cleared, the image gets the placeholder and the
        // comment is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x2 alone satisfies the 0x3 mask
            // checked in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the setters use, so a bit set on another
            // thread is seen.
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags in one synchronized block means a setListItem that
            // runs during the pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Read once into a local, so the whole pass uses one item even if setListItem replaces it
        // meanwhile.
        final FavouriteAd listItem = this.listItem;
        final int adListItemBind5CommentsVISIBLEGONEbooleanViewGONEViewVISIBLE;
        final String listItemBind0Title;
        final String listItemBind4Title;
        final String stringValueOfListItemBind2GetTextButton;
        final String adListItemBind1ParkingComment;
        final String listItemBind3Icon;

        // Bit 0x1 (new item) or bit 0x2 (invalidateAll) means the views must be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            final AdListItem adListItem;
            if (listItem != null) {
                listItemBind0Title = listItem.getTitle();
                listItemBind3Icon = listItem.getImageUrl();
                // The nested AdListItem supplies the subtitle and the comment, and it can be null
                // even when the item is not.
                adListItem = listItem.getAdListItem();
            } else {
                listItemBind0Title = null;
                listItemBind3Icon = null;
                adListItem = null;
            }
            if (adListItem != null) {
                listItemBind4Title = adListItem.getTitle();
                adListItemBind1ParkingComment = adListItem.getParkingComment();
            } else {
                listItemBind4Title = null;
                adListItemBind1ParkingComment = null;
            }
            // TextUtils.isEmpty is true for null as well as for "", so a missing AdListItem also
            // hides the comment. Example: comment "Street" gives VISIBLE and the second string
            // resource on the button; a null or empty comment gives GONE and the first.
            final boolean commentsCallTextUtilsIsEmptyAdListItemBind1ParkingComment = TextUtils.isEmpty(adListItemBind1ParkingComment);
            if ((dirtyFlags & 0x3L) != 0) {
                // records which branch of the comment check was taken
                if (commentsCallTextUtilsIsEmptyAdListItemBind1ParkingComment) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }
            adListItemBind5CommentsVISIBLEGONEbooleanViewGONEViewVISIBLE = commentsCallTextUtilsIsEmptyAdListItemBind1ParkingComment ? View.GONE : View.VISIBLE;
            // The label is looked up from the button's own resources on every pass, so it follows
            // the current configuration.
            stringValueOfListItemBind2GetTextButton = commentsCallTextUtilsIsEmptyAdListItemBind1ParkingComment ? primaryButton.getResources().getString(2131951662) : primaryButton.getResources().getString(2131952082);
        } else {
            listItemBind0Title = null;
            listItemBind4Title = null;
            adListItemBind1ParkingComment = null;
            listItemBind3Icon = null;
            // Placeholder values only; the view update below is skipped on this path, so these are
            // never written.
            adListItemBind5CommentsVISIBLEGONEbooleanViewGONEViewVISIBLE = 0;
            stringValueOfListItemBind2GetTextButton = null;
        }

        // update view
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, listItemBind0Title);
            TextViewBindingAdapter.setText(this.subtitleText, listItemBind4Title);
            ImageView iconView = this.iconView;
            // The placeholder drawable is resolved from resources on every pass and handed to the
            // image adapter together with the URL, which may be null.
            ImageBindingAdapters.loadImageWithPlaceholder(iconView, listItemBind3Icon, AppCompatResources.getDrawable(iconView.getContext(), 2131231181));
            TextViewBindingAdapter.setText(this.primaryButton, stringValueOfListItemBind2GetTextButton);
            TextViewBindingAdapter.setText(this.commentText, adListItemBind1ParkingComment);
            this.commentText.setVisibility(adListItemBind5CommentsVISIBLEGONEbooleanViewGONEViewVISIBLE);
        }
    }

    // endregion

    // region 'abstract_ad_list_item_binding' Methods

    public void setListItem(@Nullable FavouriteAd listItem) {
        // The field is written outside the lock; only the dirty bit is synchronized.
        this.listItem = listItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers under the same id that setVariable accepts.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of running it, so several setter calls before the pass
        // runs collapse into a single pass.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout. A value that is not a FavouriteAd throws ClassCastException; null is accepted
        // and clears the row.
        if (3 == variableId) {
            setListItem((FavouriteAd) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    // endregion
}
