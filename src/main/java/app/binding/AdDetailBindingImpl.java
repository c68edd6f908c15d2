/*
 * Concrete binding for the ad detail layout. It maps the inflated tree into a 63-slot array, hands
 * the slots to the abstract parent in the parent's fixed order, and keeps a dirty mask for the two
 * included bindings it contains. It declares no variables of its own, so executeBindings only
 * clears its mask and forwards to the contact box and loading bindings. Bit 0x1 marks a
 * loading-layout change, 0x2 a contact-box change and 0x4 a full invalidation. onFieldChange sets
 * the first two bits, and invalidateAll sets the third.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.oblera.hasznaltauto.veldanor.view.VeldanorView;
import com.oblera.hasznaltauto.view.GalleryTabBar;

public class AdDetailBindingImpl extends AdDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 63 matches the slot count passed to mapBindings, and every index used below must stay under
    // it.
    sIncludes = new ViewDataBinding.IncludedLayouts(63);
    // The view at slot 0 includes one layout, whose binding lands in slot 4. The last array gives
    // the layout resource for that include.
    sIncludes.setIncludes(0, 
        new String[] {"fragment_ad_view_loading"},
        new int[] {4},
        new int[] {2131493037});
    // The view at slot 1 includes the contact box layout. Its binding is stored in slot 3, which
    // the constructor casts to AdListItemExtendedBinding.
    sIncludes.setIncludes(1, 
        new String[] {"layout_ad_view_contact_box"},
        new int[] {3},
        new int[] {2131493069});
    // Each put maps a view id to the array slot mapBindings fills with that view. Slots 0 and 1
    // are absent because they are located through view tags, which the constructor later clears.
    // Slots 3 and 4 come from sIncludes.
    sViewsWithIds = new SparseIntArray();
    // Slot 2 stays null when no view carries this id, which is why the constructor checks it
    // before calling AdHeaderBinding.bind.
    sViewsWithIds.put(2131296727, 2);
    sViewsWithIds.put(2131296425, 5);
    sViewsWithIds.put(2131296550, 6);
    sViewsWithIds.put(2131297105, 7);
    sViewsWithIds.put(2131296772, 8);
    sViewsWithIds.put(2131296779, 9);
    sViewsWithIds.put(2131296778, 10);
    sViewsWithIds.put(2131296776, 11);
    sViewsWithIds.put(2131296777, 12);
    sViewsWithIds.put(2131297527, 13);
    sViewsWithIds.put(2131297528, 14);
    sViewsWithIds.put(2131296792, 15);
    sViewsWithIds.put(2131297648, 16);
    sViewsWithIds.put(2131297520, 17);
    sViewsWithIds.put(2131297163, 18);
    sViewsWithIds.put(2131296673, 19);
    sViewsWithIds.put(2131297162, 20);
    sViewsWithIds.put(2131296810, 21);
    sViewsWithIds.put(2131296809, 22);
    sViewsWithIds.put(2131296567, 23);
    sViewsWithIds.put(2131296564, 24);
    sViewsWithIds.put(2131296568, 25);
    sViewsWithIds.put(2131296565, 26);
    sViewsWithIds.put(2131296566, 27);
    sViewsWithIds.put(2131297569, 28);
    sViewsWithIds.put(2131296519, 29);
    sViewsWithIds.put(2131297533, 30);
    sViewsWithIds.put(2131297112, 31);
    sViewsWithIds.put(2131297111, 32);
    sViewsWithIds.put(2131296308, 33);
    sViewsWithIds.put(2131296307, 34);
    sViewsWithIds.put(2131296306, 35);
    sViewsWithIds.put(2131296639, 36);
    sViewsWithIds.put(2131296636, 37);
    sViewsWithIds.put(2131296634, 38);
    sViewsWithIds.put(2131296637, 39);
    sViewsWithIds.put(2131296638, 40);
    sViewsWithIds.put(2131297097, 41);
    sViewsWithIds.put(2131297096, 42);
    sViewsWithIds.put(2131297095, 43);
    sViewsWithIds.put(2131297196, 44);
    sViewsWithIds.put(2131297197, 45);
    sViewsWithIds.put(2131297198, 46);
    sViewsWithIds.put(2131296399, 47);
    sViewsWithIds.put(2131296434, 48);
    sViewsWithIds.put(2131296432, 49);
    sViewsWithIds.put(2131296427, 50);
    sViewsWithIds.put(2131296428, 51);
    sViewsWithIds.put(2131296433, 52);
    sViewsWithIds.put(2131296429, 53);
    sViewsWithIds.put(2131296430, 54);
    sViewsWithIds.put(2131296516, 55);
    sViewsWithIds.put(2131296431, 56);
    sViewsWithIds.put(2131296635, 57);
    sViewsWithIds.put(2131296305, 58);
    sViewsWithIds.put(2131297094, 59);
    sViewsWithIds.put(2131296563, 60);
    sViewsWithIds.put(2131296384, 61);
    sViewsWithIds.put(2131296515, 62);
  }

  /**
   * Starts with all bits set. The constructor's invalidateAll replaces the value with 0x4 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  /**
   * Public entry point. mapBindings walks root once and returns the 63-slot array that the private
   * constructor reads.
   */
  public AdDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 63, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast index here must match the slot assigned in sIncludes or sViewsWithIds. A wrong index
   * either throws ClassCastException or passes a different view of the same type.
   */
  private AdDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange.
    super(bindingComponent, root, 2
        , (Group) bindings[58]
        , (RecyclerView) bindings[35]
        , (MaterialCardView) bindings[34]
        , (TextView) bindings[33]
        , (Group) bindings[61]
        , (VeldanorView) bindings[47]
        , (AppBarLayout) bindings[5]
        , (ImageView) bindings[50]
        , (TextView) bindings[51]
        , (ImageView) bindings[53]
        , (TextView) bindings[54]
        , (Group) bindings[56]
        , (MaterialCardView) bindings[49]
        , (MaterialCardView) bindings[52]
        , (TextView) bindings[48]
        , (MaterialButton) bindings[62]
        , (Space) bindings[55]
        , (ComposeView) bindings[29]
        , (CollapsingToolbarLayout) bindings[6]
        , (Group) bindings[60]
        , (MaterialCardView) bindings[24]
        , (ImageView) bindings[26]
        , (TextView) bindings[27]
        , (TextView) bindings[23]
        , (TextView) bindings[25]
        , (AdListItemExtendedBinding) bindings[3]
        , (ConstraintLayout) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (TextView) bindings[38]
        , (Group) bindings[57]
        , (MaterialCardView) bindings[37]
        , (ImageView) bindings[39]
        , (TextView) bindings[40]
        , (TextView) bindings[36]
        , (TextView) bindings[19]
        , bindings[2] != null ? AdHeaderBinding.bind((View) bindings[2]) : null
        , (ViewPager2) bindings[8]
        , (GalleryTabBar) bindings[11]
        , (View) bindings[12]
        , (TextView) bindings[10]
        , (ImageView) bindings[9]
        , (MaterialCardView) bindings[15]
        , (RecyclerView) bindings[22]
        , (MaterialCardView) bindings[21]
        , (ShimmerLoadingBinding) bindings[4]
        , (Group) bindings[59]
        , (RecyclerView) bindings[43]
        , (MaterialCardView) bindings[42]
        , (TextView) bindings[41]
        , (ConstraintLayout) bindings[7]
        , (RecyclerView) bindings[32]
        , (MaterialCardView) bindings[31]
        , (FlexboxLayout) bindings[20]
        , (TextView) bindings[18]
        , (MaterialCardView) bindings[44]
        , (ImageView) bindings[45]
        , (TextView) bindings[46]
        , (TextView) bindings[17]
        , (Toolbar) bindings[13]
        , (TextView) bindings[14]
        , (ComposeView) bindings[30]
        , (Space) bindings[28]
        , (ImageView) bindings[16]
        );
    // Marks contactBox as contained in this binding, so its rebind requests go through this
    // binding.
    setContainedBinding(this.contactBox);
    // Root view tags are reset to null once mapping is done; setRootTag then stores this binding
    // on root.
    this.contentLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    setContainedBinding(this.loadingLayout);
    setRootTag(root);
    // Schedules the first pass, so both nested bindings run once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than combined with OR, so any earlier 0x1 or 0x2 bits are
        // replaced by the full-invalidation bit. Any nonzero mask still makes hasPendingBindings
        // return true.
        mDirtyFlags = 0x4L;
    }
    // The nested bindings keep their own masks, so each must be invalidated separately.
    contactBox.invalidateAll();
    loadingLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own mask under the lock first, then each nested binding. For example,
    // an own mask of 0 with loadingLayout still pending returns true.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (contactBox.hasPendingBindings()) {
        return true;
    }
    if (loadingLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the loading layout and field 1 is the contact box.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingLayout((ShimmerLoadingBinding) object, fieldId);
      case 1 :
        return onChangeContactBox((AdListItemExtendedBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContactBox(AdListItemExtendedBinding contactBox, int fieldId) {
    // 0 is the id for "all properties"
    if (fieldId == 0) {
      // Sets bit 0x2 only. Any other property id returns false, so no rebind is requested for it.
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingLayout(ShimmerLoadingBinding loadingLayout, int fieldId) {
    // Field id 0 on the loading layout sets bit 0x1. For example, a mask of 0x2 becomes 0x3.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The mask is cleared before forwarding, so a change flagged while the children run stays
        // pending for the next pass.
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs each nested binding's pending work, contactBox first and
    // loadingLayout second.
    executeBindingsOn(contactBox);
    executeBindingsOn(loadingLayout);
  }
}
