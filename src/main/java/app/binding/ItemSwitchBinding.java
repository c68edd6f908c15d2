/*
 * Wraps the item_switch layout, whose ConstraintLayout root holds a label and a SwitchCompat.
 * inflate creates the view, and bind finds both children by id and fails when one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.oblera.hasznaltauto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class holds references to access the views of the item_switch layout resource.
 */
public final class ItemSwitchBinding implements ViewBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    private ItemSwitchBinding (@NonNull final androidx.constraintlayout.widget.ConstraintLayout root,
                               @NonNull final TextView label,
                               @NonNull final SwitchCompat switchView) {

        this.root = root;
        this.label = label;
        this.switchView = switchView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot () {
        return this.root;
    }

    /**
     * Inflates without attaching so the parent's layout params apply. It adds the view only when
     * attachToParent is true, then binds it.
     */
    @NonNull
    public static ItemSwitchBinding inflate (@NonNull final LayoutInflater inflater,
                                             @NonNull final ViewGroup parent,
                                             final boolean attachToParent) {

        final View root = inflater.inflate(R.layout.item_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Looks up label first, then switchView. A missing view breaks out with id set to it, so the
     * message names the first absent view. A root other than a ConstraintLayout throws
     * ClassCastException.
     */
    @NonNull
    public static ItemSwitchBinding bind (@NonNull final View view) {

        int id;
        missingId:
        {
            id = R.id.label;
            final TextView label = ViewBindings.findChildViewById(view, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.switchView;
            final SwitchCompat switchView = ViewBindings.findChildViewById(view, id);
            if (switchView == null) {
                break missingId;
            }

            return new ItemSwitchBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                                         label,
                                         switchView);
        }

        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
