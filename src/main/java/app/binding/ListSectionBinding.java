/*
 * Bind-only view binding for a list section whose ConstraintLayout root holds a recycler list, two
 * radio options, title and label texts, three dividers, and a badge image with its text. bind
 * looks up each child by id in a fixed order and stops at the first one not found, throwing with
 * that id's resource name. Otherwise it returns a binding with every field set. There is no
 * inflate method, so the caller inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class ListSectionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialRadioButton firstOption;

    @NonNull
    public final View midDivider;

    /**
     * The same view object as rootView, exposed so callers can treat the whole section as one
     * layout.
     */
    @NonNull
    public final ConstraintLayout section;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final MaterialRadioButton secondOption;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView badgeText;

    private ListSectionBinding(@NonNull final ConstraintLayout rootView, @NonNull final View topDivider, @NonNull final RecyclerView list, @NonNull final TextView titleText, @NonNull final MaterialRadioButton firstOption, @NonNull final View midDivider, @NonNull final ConstraintLayout section, @NonNull final TextView labelText, @NonNull final MaterialRadioButton secondOption, @NonNull final View bottomDivider, @NonNull final ImageView badge, @NonNull final TextView badgeText) {
        this.rootView = rootView;
        this.topDivider = topDivider;
        this.list = list;
        this.titleText = titleText;
        this.firstOption = firstOption;
        this.midDivider = midDivider;
        this.section = section;
        this.labelText = labelText;
        this.secondOption = secondOption;
        this.bottomDivider = bottomDivider;
        this.badge = badge;
        this.badgeText = badgeText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListSectionBinding bind(@NonNull final View rootView) {
        // id is updated before each lookup, so at a break it holds the id of the missing view. A
        // missing list, for example, leaves the list's id in place for the error message.
        int id = 2131296616;
        missingId: {
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = 2131296617;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = 2131296618;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131296619;
            MaterialRadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }
            id = 2131296620;
            View midDivider = ViewBindings.findChildViewById(rootView, id);
            if (midDivider == null) {
                break missingId;
            }
            // The section is the root itself, so no lookup or id change happens for it. This cast
            // runs before the remaining lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException even if later views would also be missing.
            final ConstraintLayout section = (ConstraintLayout) rootView;
            id = 2131296622;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = 2131296623;
            MaterialRadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }
            id = 2131296624;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = 2131296795;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = 2131296796;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }
            // The root is cast again for the rootView field, so section and rootView end up
            // pointing at the same view.
            return new ListSectionBinding((ConstraintLayout) rootView, topDivider, list, titleText, firstOption, midDivider, section, labelText, secondOption, bottomDivider, badge, badgeText);
        }
        // Reached only through a break, so the exception always names a view this layout is
        // required to contain.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
