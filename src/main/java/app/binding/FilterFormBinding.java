/*
 * Abstract data binding holder for a form layout. It exposes text inputs and their layouts for
 * name, phone, email, price and a price note, plus check boxes, groups, helper and counter text, a
 * submit button, a toolbar, a dropdown, a progress indicator and an ActionPanelBinding. It also
 * keeps an AdViewModel that subclasses receive through setViewModel. The static bind overloads
 * attach to a view already inflated from the form's layout and cast the result to this type.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import flags.AdViewModel;

public abstract class FilterFormBinding extends androidx.databinding.ViewDataBinding {
  public final TextInputEditText nameInput;

  public final TextInputLayout nameLayout;

  public final TextInputEditText phoneInput;

  public final TextInputLayout phoneLayout;

  public final Group phoneGroup;

  public final CoordinatorLayout coordinator;

  public final TextInputEditText emailInput;

  public final TextInputLayout emailLayout;

  public final ActionPanelBinding status;

  public final Group emailGroup;

  public final CircularProgressIndicator progress;

  public final TextInputEditText priceInput;

  public final TextInputLayout priceLayout;

  public final Group priceGroup;

  public final MaterialCheckBox priceCheck;

  public final TextInputEditText priceNote;

  public final TextInputLayout priceNoteLayout;

  public final Group noteGroup;

  public final MaterialCheckBox noteCheck;

  public final MaterialTextView noteText;

  public final Group optionGroup;

  public final MaterialCheckBox optionCheck;

  public final TextView helperText;

  public final TextView counterText;

  public final MaterialButton submitButton;

  public final Toolbar toolbar;

  public final MaterialAutoCompleteTextView dropdown;

  public final TextInputLayout dropdownLayout;

  /**
   * Subclasses set this through setViewModel; the constructor leaves it null.
   */
  protected AdViewModel viewModel;

  /**
   * Receives every view already resolved by the subclass and stores each argument unchanged in the
   * field of the same name.
   */
  protected FilterFormBinding(Object bindingComponent, View root, int localFieldCount,
      TextInputEditText nameInput, TextInputLayout nameLayout, TextInputEditText phoneInput,
      TextInputLayout phoneLayout, Group phoneGroup, CoordinatorLayout coordinator,
      TextInputEditText emailInput, TextInputLayout emailLayout, ActionPanelBinding status,
      Group emailGroup, CircularProgressIndicator progress, TextInputEditText priceInput,
      TextInputLayout priceLayout, Group priceGroup, MaterialCheckBox priceCheck,
      TextInputEditText priceNote, TextInputLayout priceNoteLayout, Group noteGroup,
      MaterialCheckBox noteCheck, MaterialTextView noteText, Group optionGroup,
      MaterialCheckBox optionCheck, TextView helperText, TextView counterText,
      MaterialButton submitButton, Toolbar toolbar, MaterialAutoCompleteTextView dropdown,
      TextInputLayout dropdownLayout) {
    // localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
    // observed fields.
    super(bindingComponent, root, localFieldCount);
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.phoneGroup = phoneGroup;
    this.coordinator = coordinator;
    this.emailInput = emailInput;
    this.emailLayout = emailLayout;
    this.status = status;
    this.emailGroup = emailGroup;
    this.progress = progress;
    this.priceInput = priceInput;
    this.priceLayout = priceLayout;
    this.priceGroup = priceGroup;
    this.priceCheck = priceCheck;
    this.priceNote = priceNote;
    this.priceNoteLayout = priceNoteLayout;
    this.noteGroup = noteGroup;
    this.noteCheck = noteCheck;
    this.noteText = noteText;
    this.optionGroup = optionGroup;
    this.optionCheck = optionCheck;
    this.helperText = helperText;
    this.counterText = counterText;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
    this.dropdown = dropdown;
    this.dropdownLayout = dropdownLayout;
  }

  public abstract void setViewModel(AdViewModel viewModel);

  /**
   * Delegates to the two-argument overload with a null binding component.
   */
  public static FilterFormBinding bind(View root) {
    DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  /**
   * Gets the binding for root through ViewDataBinding's static bind, using the form's layout
   * resource, and casts it; the cast fails if that binding is not a FilterFormBinding.
   */
  public static FilterFormBinding bind(View root, Object bindingComponent) {
    return (FilterFormBinding)bind(bindingComponent, root, 2131493056);
  }
}
