/*
 * Abstract data binding holder that exposes a button, an icon, a title, a subtitle and a secondary
 * label of one layout; a subclass fills these fields from its mapped views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public abstract class ListingButtonsBinding extends androidx.databinding.ViewDataBinding {
  public final MaterialButton button;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView secondaryLabel;

  /**
   * Each view argument is stored unchanged in its field.
   */
  protected ListingButtonsBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton button, ImageView icon, TextView title, TextView subtitle,
      TextView secondaryLabel) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.secondaryLabel = secondaryLabel;
  }
}
