/*
 * View binding for a month and year picker dialog with a ScrollView root holding an included
 * toolbar layout, two number pickers and a confirm button. Both inflate overloads build the layout
 * and call bind. bind finds each view by id in order, binds the included layout through its own
 * binding class, and throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

public final class PickerDialogBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    /**
     * Holds the nested binding for the included layout rather than the raw view; the included root
     * is reached through its getRoot.
     */
    @NonNull
    public final ToolbarContainerBinding includedBinding;

    @NonNull
    public final NumberPicker monthPicker;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final NumberPicker yearPicker;

    private PickerDialogBinding(@NonNull final ScrollView rootView, @NonNull final ToolbarContainerBinding includedBinding, @NonNull final NumberPicker monthPicker, @NonNull final MaterialButton confirmButton, @NonNull final NumberPicker yearPicker) {
        this.rootView = rootView;
        this.includedBinding = includedBinding;
        this.monthPicker = monthPicker;
        this.confirmButton = confirmButton;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PickerDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(2131493200, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PickerDialogBinding.bind(root);
    }

    @NonNull
    public static PickerDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params
        // and the caller must place it.
        return PickerDialogBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static PickerDialogBinding bind(@NonNull final View rootView) {
        int id = 2131296863;
        missingId: {
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // The nested bind runs before id moves on, so the pickers and the button are looked up
            // only after the included layout has been bound.
            ToolbarContainerBinding binding_includedBinding = ToolbarContainerBinding.bind(includedBinding);
            id = 2131296980;
            NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }
            id = 2131297220;
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = 2131297667;
            NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }
            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new PickerDialogBinding((ScrollView) rootView, binding_includedBinding, monthPicker, confirmButton, yearPicker);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
