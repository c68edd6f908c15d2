/*
 * Keeps direct references to the five child views of an ad action layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind method
 * looks up each child by ID in a fixed order and builds the binding only once all five are found.
 * getRoot then returns the root it was given. A missing view stops the lookup at the first absent
 * ID and raises an exception naming that ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.oblera.hasznaltauto.R;

public final class AdActionButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton secondaryButton;

  private AdActionButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton primaryButton, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdActionButtonsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it still names the view that
    // was not found.
    int id;
    // Each lookup that returns null breaks out of this labeled block, and a binding is returned
    // only when all five lookups succeed.
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type fails with a
      // ClassCastException even when every child is present.
      return new AdActionButtonsBinding((ConstraintLayout) rootView, primaryButton, imageView,
          titleText, subtitleText, secondaryButton);
    }
    // Reached only through a break. For example, if titleText is absent, id still equals
    // R.id.titleText and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
