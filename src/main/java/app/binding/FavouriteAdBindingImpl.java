/*
 * Binds a FavouriteAd to a card. setListingItem stores the item, sets dirty bit 0x1 and requests a
 * rebind; executeBindings then writes the item's label and its nested AdListItem's title into two
 * text views and loads its image URL with a placeholder drawable. invalidateAll sets bit 0x2
 * instead, and either bit makes a pass rewrite all three views. The constructor maps seven view
 * slots, clears the tags of the bound views and invalidates, so the first pass always runs.
 */
package app.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.oblera.hasznaltauto.data.advertisement.AdListItem;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd;

import imageloading.ImageBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FavouriteAdBindingImpl extends FavouriteAdBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4, 5 and 6 take the inner card layout, the check box and the details layout by id;
   * executeBindings never touches them.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296588, 4);
    sViewsWithIds.put(2131296875, 5);
    sViewsWithIds.put(2131296381, 6);
  }

  /**
   * The outer card is slot 0, the root of the layout, and is kept only here.
   */
  private final MaterialCardView card2;
  private long dirtyFlags = -1L;

  public FavouriteAdBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FavouriteAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (LinearLayout) bindings[6], (TextView) bindings[2], (ConstraintLayout) bindings[4], (ImageView) bindings[1], (MaterialCheckBox) bindings[5]);
    this.title.setTag(null);
    this.price.setTag(null);
    this.image.setTag(null);
    this.card2 = (MaterialCardView) bindings[0];
    this.card2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 3, the same id passed to notifyPropertyChanged below, is accepted. Any
    // other id leaves the binding unchanged and returns false, and a value that is not a
    // FavouriteAd fails the cast.
    boolean variableSet = true;
    if (3 == variableId) {
      setListingItem((FavouriteAd) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListingItem(FavouriteAd listingItem) {
    this.listingItem = listingItem;
    // The bit is set under the lock so it cannot be lost between the read and the reset in
    // executeBindings.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear: for example, 0x2 from the constructor plus 0x1 from setListingItem gives
    // 0x3, which passes the 0x3 mask below, and the field is 0 afterwards.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    FavouriteAd listingItem = this.listingItem;
    String listingItemAdListItemTitle = null;
    AdListItem listingItemAdListItem = null;
    String listingItemLabel = null;
    String listingItemImageUrl = null;
    if ((dirtyFlags & 0x3L) != 0) {
        // A null item leaves the label, the image URL and the nested item all null, and those
        // nulls are still written to the views.
        if (listingItem != null) {
          // read listingItem.getAdListItem()
          listingItemAdListItem = listingItem.getAdListItem();
          // read listingItem.getLabel()
          listingItemLabel = listingItem.getLabel();
          // read listingItem.getImageUrl()
          listingItemImageUrl = listingItem.getImageUrl();
        }


        // The nested item is checked on its own, so an item whose getAdListItem returns null still
        // binds, with a null title.
        if (listingItemAdListItem != null) {
          // read listingItem.getAdListItem().getTitle()
          listingItemAdListItemTitle = listingItemAdListItem.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.title, listingItemLabel);
      TextViewBindingAdapter.setText(this.price, listingItemAdListItemTitle);
      ImageView view = this.image;
      ImageView imageView = this.image;
      Context imageImageViewAndroidContextContextImageViewGetContext = imageView.getContext();
      // The placeholder is resolved through AppCompatResources from the image view's context on
      // each pass.
      int imageRatio = 2131231181;
      Drawable drawable = AppCompatResources.getDrawable(imageImageViewAndroidContextContextImageViewGetContext, imageRatio);
      ImageBindingAdapters.loadImageWithPlaceholder(view, listingItemImageUrl, drawable);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0L) {
          return true;
        }
      }
      return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 2L;
    }
    requestRebind();
  }
}
