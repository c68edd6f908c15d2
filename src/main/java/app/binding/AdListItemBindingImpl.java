/*
 * Binds an AdListItem to a list row. setItem stores the item, marks it dirty and requests a
 * rebind; executeBindings later loads the item's image URL into the image view with a placeholder
 * drawable and writes its SEO heading into the heading text. The dirtyFlags bits are the shared
 * state: 0x1 means a new item and 0x2 a full invalidation, and either one makes the next pass
 * rewrite both views. The constructor maps the views, clears their tags and calls invalidateAll,
 * so at least one pass always runs.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.hasznaltauto.data.adlist.AdListItem;

import imageloading.ImageBindingAdapters;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AdListItemBindingImpl extends AdListItemBinding2 {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the array that mapBindings fills. Slots 3 and 4 hold the details and
   * tags views, which executeBindings never touches.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131297158, 3);
    sViewsWithIds.put(2131297398, 4);
  }

  private final ConstraintLayout container;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces that value with 0x2.
   */
  private long dirtyFlags = -1L;

  public AdListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Five slots: index 0 is the root container, 1 and 2 are the image and heading, and 3 and 4
    // are the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AdListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[3], (FlexboxLayout) bindings[4], (TextView) bindings[2]);
    this.image.setTag(null);
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.heading.setTag(null);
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
    // The lock pairs with the snapshot in executeBindings, so a bit set here while a pass runs is
    // kept for the next pass.
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // 1 is the same variable id that setVariable routes to the item.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are taken and cleared in one locked step. For example, after construction and one
    // setItem the flags are 0x2|0x1 = 0x3; the pass sees 0x3, rebinds, and the field stays 0 until
    // the next change.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AdListItem item = this.item;
    String itemImageUrl = null;
    String itemSeoH1 = null;
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item, both values stay null and are still written to the views below.
        if (item != null) {
          // read item.getImageUrl()
          itemImageUrl = item.getImageUrl();
          // read item.getSeoH1()
          itemSeoH1 = item.getSeoH1();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      ImageView view = this.image;
      ImageView imageView = this.image;
      // The placeholder drawable is looked up from the image view's own context on every pass.
      Context imageImageViewAndroidContextContextImageViewGetContext = imageView.getContext();
      int imageRatio = 2131231181;
      Drawable drawable = AppCompatResources.getDrawable(imageImageViewAndroidContextContextImageViewGetContext, imageRatio);
      ImageBindingAdapters.loadImageWithPlaceholder(view, itemImageUrl, drawable);
      TextViewBindingAdapter.setText(this.heading, itemSeoH1);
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Variable id 1 is the row's item; other ids return false without effect.
    if (1 == variableId) {
      setItem((AdListItem) variable);
      return true;
    }
    return false;
  }
}
