/*
 * Abstract holder for one ad list row. It keeps the four views the row exposes and the AdListItem
 * shown in them, and a subclass's setItem stores the item and refreshes the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.oblera.hasznaltauto.data.adlist.AdListItem;

public abstract class AdListItemBinding2 extends androidx.databinding.ViewDataBinding {
  /**
   * setItem in the subclass writes this field, and each binding pass reads it.
   */
  protected AdListItem item;

  public final ImageView image;

  public final LinearLayout details;

  public final FlexboxLayout tags;

  public final TextView heading;

  protected AdListItemBinding2(Object bindingComponent, View root, int localFieldCount,
      ImageView image, LinearLayout details, FlexboxLayout tags, TextView heading) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.details = details;
    this.tags = tags;
    this.heading = heading;
  }

  public abstract void setItem(AdListItem item);
}
