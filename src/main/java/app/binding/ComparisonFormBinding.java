/*
 * Gives typed access to a scrolling form layout: an included toolbar header, a text input with its
 * surrounding input layout, and a submit button. inflate builds the layout detached, adds it to
 * the parent if asked, and then calls bind. bind resolves each child by id in a fixed order and
 * throws with the resource name of the first one missing. The included header is wrapped in its
 * own ToolbarContainerBinding, so its views are reached through the header field.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComparisonFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final MaterialButton submit;

  @NonNull
  public final ToolbarContainerBinding header;

  private ComparisonFormBinding(@NonNull ScrollView root, @NonNull ToolbarContainerBinding header,
      @NonNull TextInputEditText input, @NonNull TextInputLayout inputLayout,
      @NonNull MaterialButton submit) {
    this.root = root;
    this.header = header;
    this.input = input;
    this.inputLayout = inputLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ComparisonFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and added nowhere.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params while attaching is left to
    // addView below, which happens only when attachToParent is true.
    View root = inflater.inflate(2131493045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonFormBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = 2131296863;
      // The include's outer view is found by its include id and wrapped by
      // ToolbarContainerBinding.bind before the remaining lookups continue.
      View includedHeader = ViewBindings.findChildViewById(view, id);
      if (includedHeader == null) {
        break missingId;
      }
      ToolbarContainerBinding bindingIncludedHeader = ToolbarContainerBinding.bind(includedHeader);

      id = 2131297064;
      TextInputEditText input = ViewBindings.findChildViewById(view, id);
      if (input == null) {
        break missingId;
      }

      id = 2131297066;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131297220;
      MaterialButton submit = ViewBindings.findChildViewById(view, id);
      if (submit == null) {
        break missingId;
      }

      // The cast holds only while the layout's root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new ComparisonFormBinding((ScrollView) view, bindingIncludedHeader, input, inputLayout,
          submit);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
