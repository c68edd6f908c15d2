/*
 * Abstract holder for one favourite ad card. It keeps six views of the card layout and the
 * FavouriteAd shown in it, while a subclass stores the item and writes its values into the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd;

public abstract class FavouriteAdBinding extends androidx.databinding.ViewDataBinding {
  /**
   * setListingItem in the subclass writes this field, and every binding pass reads it.
   */
  protected FavouriteAd listingItem;

  public final TextView title;

  public final LinearLayout details;

  public final TextView price;

  public final ConstraintLayout card;

  public final ImageView image;

  public final MaterialCheckBox checkBox;

  protected FavouriteAdBinding(Object bindingComponent, View root, int localFieldCount,
      TextView title, LinearLayout details, TextView price, ConstraintLayout card, ImageView image,
      MaterialCheckBox checkBox) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.details = details;
    this.price = price;
    this.card = card;
    this.image = image;
    this.checkBox = checkBox;
  }
}
