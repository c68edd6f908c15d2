/*
 * Gives typed access to a header layout with an icon, an included toolbar header and a label.
 * inflate creates the layout detached, optionally adds it to the given parent, and passes it to
 * bind. bind looks up each child by id in turn, wraps the include in its own
 * ToolbarContainerBinding, and throws with the resource name of the first view not found.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComparisonItemHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ToolbarContainerBinding header;

  @NonNull
  public final TextView label;

  private ComparisonItemHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ToolbarContainerBinding header, @NonNull TextView label) {
    this.root = root;
    this.icon = icon;
    this.header = header;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComparisonItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, and only when attachToParent
    // is true.
    View root = inflater.inflate(2131493046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonItemHeaderBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = 2131296725;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296863;
      // The include is located by its include id, and its outer view is then handed to
      // ToolbarContainerBinding.bind.
      View includedHeader = ViewBindings.findChildViewById(view, id);
      if (includedHeader == null) {
        break missingId;
      }
      ToolbarContainerBinding bindingIncludedHeader = ToolbarContainerBinding.bind(includedHeader);

      id = 2131297415;
      TextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ComparisonItemHeaderBinding((ConstraintLayout) view, icon, bindingIncludedHeader,
          label);
    }
    // Reached only through a break, so id holds the failing lookup's id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
