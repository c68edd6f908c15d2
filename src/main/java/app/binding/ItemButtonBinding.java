/*
 * Holds the four child views of a button item layout, found once by id in bind and exposed as
 * final fields, with the root returned by getRoot. bind fails when any of them is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.oblera.hasznaltauto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class holds references to access the views of the button item layout resource.
 */
public final class ItemButtonBinding implements ViewBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView valueText;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    private ItemButtonBinding (@NonNull final androidx.constraintlayout.widget.ConstraintLayout root,
                               @NonNull final MaterialButton button,
                               @NonNull final TextView label,
                               @NonNull final ImageView icon,
                               @NonNull final TextView valueText) {

        this.root = root;
        this.button = button;
        this.label = label;
        this.icon = icon;
        this.valueText = valueText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot () {
        return this.root;
    }

    /**
     * Looks the children up in order, inside a view the caller has already inflated. label is
     * found by R.id.buttonLabel and valueText by R.id.buttonValue. Each miss breaks out of the
     * labeled block with id still holding the id that failed. The root cast throws
     * ClassCastException if view is not a ConstraintLayout.
     */
    @NonNull
    public static ItemButtonBinding bind (@NonNull final View view) {

        int id;
        missingId:
        {
            id = R.id.button;
            final MaterialButton button = ViewBindings.findChildViewById(view, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonLabel;
            final TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.icon;
            final ImageView icon = ViewBindings.findChildViewById(view, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.buttonValue;
            final TextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            return new ItemButtonBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                                         button,
                                         label,
                                         icon,
                                         valueText);
        }

        // Reached only through a break. getResourceName turns the failed numeric id into a
        // readable name for the message.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
