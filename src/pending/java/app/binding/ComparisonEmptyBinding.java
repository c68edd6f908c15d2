package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a merge-style layout: the root is the parent it was inflated into, not a view
 * of its own.
 */
public final class ComparisonEmptyBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView message;

  private ComparisonEmptyBinding(@NonNull View root, @NonNull ImageView image,
      @NonNull SwitchCompat toggle, @NonNull TextView message) {
    this.root = root;
    this.image = image;
    this.toggle = toggle;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ComparisonEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is inflated straight into parent, so without a parent there is nothing to attach
    // to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated children to parent; bind then searches parent for them.
    inflater.inflate(2131493216, parent);
    return bind(parent);
  }

  @NonNull
  public static ComparisonEmptyBinding bind(@NonNull View view) {
    int id;
    // Lookups stop at the first missing view, and id names it in the exception.
    missingId: {
      id = 2131297283;
      ImageView image = ViewBindings.findChildViewById(view, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297285;
      SwitchCompat toggle = ViewBindings.findChildViewById(view, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131297286;
      TextView message = ViewBindings.findChildViewById(view, id);
      if (message == null) {
        break missingId;
      }

      // Takes the given view as root without casting, since it is the caller's container.
      return new ComparisonEmptyBinding(view, image, toggle, message);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
