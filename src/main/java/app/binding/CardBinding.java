/*
 * Binds a card layout to typed view fields. inflate inflates the layout without attaching it, adds
 * it to the parent only when asked, and passes it to bind. bind looks up each required child by id
 * in a fixed order and either builds the binding or throws NullPointerException naming the first
 * id it could not find. The root view fills both root and content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ImageView icon;

  public final ConstraintLayout content;

  public final LinearLayout container;

  public final TextView caption;

  public final ConstraintLayout footer;

  public final View divider;

  private CardBinding(ConstraintLayout root, ImageView icon,
      LinearLayout container, View divider,
      ConstraintLayout content, TextView caption,
      ConstraintLayout footer) {
    this.root = root;
    this.icon = icon;
    this.container = container;
    this.divider = divider;
    this.content = content;
    this.caption = caption;
    this.footer = footer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent.
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(2131493221, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still set to the id that failed, so
    // the views after it are not checked.
    missingId: {
      id = 2131296536;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296539;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296677;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // content is not looked up. It is the root itself, so a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = 2131296792;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131296793;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      return new CardBinding((ConstraintLayout) rootView, icon, container, divider, content,
          caption, footer);
    }
    // getResourceName turns the failing numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
