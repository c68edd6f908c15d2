/*
 * Binds a scrolling single-input screen: a heading, a text input with its layout, an action button
 * and a nested toolbar section. inflate inflates the layout detached, attaches it only on request
 * and calls bind. bind finds the five children in order, wraps the section child in its own
 * ToolbarContainerBinding, and throws NullPointerException naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollInputBinding implements ViewBinding {
  private final ScrollView root;

  public final MaterialTextView heading;

  public final ToolbarContainerBinding section;

  public final MaterialButton actionButton;

  public final TextInputEditText inputText;

  public final TextInputLayout inputLayout;

  private ScrollInputBinding(ScrollView root, MaterialTextView heading,
      ToolbarContainerBinding section, MaterialButton actionButton,
      TextInputEditText inputText, TextInputLayout inputLayout) {
    this.root = root;
    this.heading = heading;
    this.section = section;
    this.actionButton = actionButton;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  public static ScrollInputBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root in a hierarchy.
    return inflate(inflater, null, false);
  }

  public static ScrollInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    View root = inflater.inflate(2131493048, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollInputBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131296634;
      MaterialTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = 2131296863;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // The section view is passed to ToolbarContainerBinding.bind, so its inner views are reached
      // through section.
      ToolbarContainerBinding section = ToolbarContainerBinding.bind(sectionView);

      id = 2131297220;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297407;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = 2131297409;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // The cast of the root to ScrollView happens last, so a root of another type throws
      // ClassCastException.
      return new ScrollInputBinding((ScrollView) rootView, heading, section, actionButton,
          inputText, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
