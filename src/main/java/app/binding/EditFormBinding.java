/*
 * Holds direct references to the views of a form layout whose root is a ScrollView: two text input
 * layouts with their edit texts, an icon and a ComposeView. inflate creates the layout and hands
 * the new view to bind. bind finds each child by id and stops at the first one it cannot find,
 * throwing with that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
  private final ScrollView rootView;

  public final TextInputLayout inputLayout;

  public final ImageView icon;

  public final TextInputEditText textInput;

  public final TextInputEditText secondTextInput;

  public final TextInputLayout secondInputLayout;

  public final ComposeView composeView;

  private EditFormBinding(ScrollView rootView, TextInputLayout inputLayout, ImageView icon,
      TextInputEditText textInput, TextInputEditText secondTextInput,
      TextInputLayout secondInputLayout, ComposeView composeView) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.icon = icon;
    this.textInput = textInput;
    this.secondTextInput = secondTextInput;
    this.secondInputLayout = secondInputLayout;
    this.composeView = composeView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static EditFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here because inflate with attach true would return the parent instead of the
    // new view. The view is then added by hand, so bind always gets the layout's own root. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(2131493055, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditFormBinding bind(View rootView) {
    // id is assigned before each lookup, so after a break it still holds the id of the view that
    // was missing.
    int id;
    // Any missing view breaks out of this block; the return at its end is reached only when all
    // six views were found.
    missingId: {
      id = 2131296270;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = 2131296444;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296703;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = 2131297125;
      TextInputEditText secondTextInput = ViewBindings.findChildViewById(rootView, id);
      if (secondTextInput == null) {
        break missingId;
      }

      id = 2131297179;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = 2131297309;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a ScrollView fails here with a
      // ClassCastException.
      return new EditFormBinding((ScrollView) rootView, inputLayout, icon, textInput,
          secondTextInput, secondInputLayout, composeView);
    }
    // The message carries the resource name looked up from the failing id rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
