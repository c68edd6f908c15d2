/*
 * View binding for a filter row whose ConstraintLayout root holds a checkbox, a radio button, a
 * label, a subtitle, a divider and two spaces. inflate creates the row from a fixed layout
 * resource and hands the root to bind. bind looks up each child by id in a fixed order and either
 * returns a binding with every reference set or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class FilterItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Space spacer;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    @NonNull
    public final MaterialRadioButton radioButton;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final Space trailingSpacer;

    private FilterItemBinding(@NonNull final ConstraintLayout rootView, @NonNull final Space spacer, @NonNull final MaterialCheckBox checkBox, @NonNull final View divider, @NonNull final TextView label, @NonNull final MaterialRadioButton radioButton, @NonNull final MaterialTextView subtitle, @NonNull final Space trailingSpacer) {
        this.rootView = rootView;
        this.spacer = spacer;
        this.checkBox = checkBox;
        this.divider = divider;
        this.label = label;
        this.radioButton = radioButton;
        this.subtitle = subtitle;
        this.trailingSpacer = trailingSpacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated with attachToRoot false even when a parent is given, so the parent still
        // supplies layout params while adding is done by hand below. bind then receives the same
        // root in both cases.
        View root = inflater.inflate(2131492907, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return FilterItemBinding.bind(root);
    }

    @NonNull
    public static FilterItemBinding bind(@NonNull final View rootView) {
        // id always holds the id of the current lookup, so when the labelled block is left early
        // it names the missing view. If the checkbox is absent, for example, id already holds the
        // checkbox id when the break runs, and the later views are never looked up.
        int id = 2131296538;
        missingId: {
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = 2131296875;
            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = 2131296876;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = 2131296877;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            id = 2131296878;
            MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
            if (radioButton == null) {
                break missingId;
            }
            id = 2131296879;
            MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = 2131297340;
            Space trailingSpacer = ViewBindings.findChildViewById(rootView, id);
            if (trailingSpacer == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout, so a root of any other type throws
            // ClassCastException here.
            return new FilterItemBinding((ConstraintLayout) rootView, spacer, checkBox, divider, label, radioButton, subtitle, trailingSpacer);
        }
        // getResourceName turns the numeric id into its full package:type/name string for the
        // message. If the id has no resource name, it throws Resources.NotFoundException instead.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
