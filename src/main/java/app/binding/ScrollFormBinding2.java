/*
 * Binds a scrolling form with a dropdown, phone-number and provider-number inputs each with its
 * own error text, a submit button, two further text views and a nested toolbar section. inflate
 * inflates the layout detached, adds it to the parent only on request, and hands it to bind, which
 * resolves twelve children in a fixed order. The first missing id stops the lookup and is reported
 * by resource name in a NullPointerException. Otherwise every view, plus the nested section
 * binding, is stored in final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding2 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ScrollView it is cast to in bind.
   */
  private final ScrollView root;

  public final AutoCompleteTextView dropdown;

  public final TextInputLayout dropdownLayout;

  public final ToolbarContainerBinding section;

  public final MaterialTextView phoneNumberError;

  public final TextInputEditText phoneNumberInputEditText;

  public final TextInputLayout phoneNumberInputLayout;

  public final MaterialTextView providerNumberError;

  public final TextInputEditText providerNumberInputEditText;

  public final TextInputLayout providerNumberInputLayout;

  public final MaterialButton submitButton;

  public final MaterialTextView footerText;

  public final MaterialTextView statusText;

  private ScrollFormBinding2(ScrollView root, AutoCompleteTextView dropdown,
      TextInputLayout dropdownLayout, ToolbarContainerBinding section,
      MaterialTextView phoneNumberError, TextInputEditText phoneNumberInputEditText,
      TextInputLayout phoneNumberInputLayout, MaterialTextView providerNumberError,
      TextInputEditText providerNumberInputEditText, TextInputLayout providerNumberInputLayout,
      MaterialButton submitButton, MaterialTextView footerText,
      MaterialTextView statusText) {
    this.root = root;
    this.dropdown = dropdown;
    this.dropdownLayout = dropdownLayout;
    this.section = section;
    this.phoneNumberError = phoneNumberError;
    this.phoneNumberInputEditText = phoneNumberInputEditText;
    this.phoneNumberInputLayout = phoneNumberInputLayout;
    this.providerNumberError = providerNumberError;
    this.providerNumberInputEditText = providerNumberInputEditText;
    this.providerNumberInputLayout = providerNumberInputLayout;
    this.submitButton = submitButton;
    this.footerText = footerText;
    this.statusText = statusText;
  }

  @Override
  public ScrollView getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root in a
   * hierarchy itself.
   */
  public static ScrollFormBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScrollFormBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the view returned is the layout's own root.
    // parent must be non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(2131493047, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScrollFormBinding2 bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id still holding the failing id. Later views are not
    // looked up, so only the first missing one is reported.
    missingId: {
      id = 2131296602;
      AutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = 2131296603;
      TextInputLayout dropdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (dropdownLayout == null) {
        break missingId;
      }

      id = 2131296863;
      View sectionView = ViewBindings.findChildViewById(rootView, id);
      if (sectionView == null) {
        break missingId;
      }
      // The section child is not stored as a raw view. It is passed to
      // ToolbarContainerBinding.bind, so the nested layout's views are reached through section
      // rather than through this class.
      ToolbarContainerBinding section = ToolbarContainerBinding.bind(sectionView);

      id = 2131297135;
      MaterialTextView phoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = 2131297136;
      TextInputEditText phoneNumberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputEditText == null) {
        break missingId;
      }

      id = 2131297137;
      TextInputLayout phoneNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInputLayout == null) {
        break missingId;
      }

      id = 2131297176;
      MaterialTextView providerNumberError = ViewBindings.findChildViewById(rootView, id);
      if (providerNumberError == null) {
        break missingId;
      }

      id = 2131297177;
      TextInputEditText providerNumberInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (providerNumberInputEditText == null) {
        break missingId;
      }

      id = 2131297178;
      TextInputLayout providerNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (providerNumberInputLayout == null) {
        break missingId;
      }

      id = 2131297220;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131297272;
      MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297273;
      MaterialTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child is found, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new ScrollFormBinding2((ScrollView) rootView, dropdown, dropdownLayout, section, phoneNumberError,
          phoneNumberInputEditText, phoneNumberInputLayout, providerNumberError, providerNumberInputEditText, providerNumberInputLayout, submitButton, footerText,
          statusText);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
