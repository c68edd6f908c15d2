/*
 * Wraps the item_info layout. inflate creates the view, bind finds its nine children by id, and
 * the private constructor stores them with the ConstraintLayout root. Callers reach the texts,
 * image, group, dividers and guidelines through final fields, and bind rejects a layout missing
 * any of them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.textview.MaterialTextView;
import com.oblera.hasznaltauto.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * This class holds references to access the views of the item_info layout resource.
 */
public final class ItemInfoBinding implements ViewBinding {

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final Group group;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final View divider;

    @NonNull
    public final MaterialTextView valueText;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * The parameter order differs from the field order, with bottomDivider before bottomLine.
     * Calls must follow this signature, as the one in bind does.
     */
    private ItemInfoBinding (@NonNull final androidx.constraintlayout.widget.ConstraintLayout root,
                             @NonNull final Guideline guideLine,
                             @NonNull final ImageView image,
                             @NonNull final MaterialTextView titleText,
                             @NonNull final Group group,
                             @NonNull final View divider,
                             @NonNull final MaterialTextView valueText,
                             @NonNull final View bottomDivider,
                             @NonNull final Guideline bottomLine,
                             @NonNull final MaterialTextView captionText) {

        this.root = root;
        this.guideline = guideLine;
        this.image = image;
        this.titleText = titleText;
        this.group = group;
        this.divider = divider;
        this.valueText = valueText;
        this.bottomDivider = bottomDivider;
        this.bottomGuideline = bottomLine;
        this.captionText = captionText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot () {
        return this.root;
    }

    /**
     * Inflates against parent with attachToParent false, so the view gets layout params from
     * parent without being added. It then adds the view by hand only when asked, and binds the
     * same root either way.
     */
    @NonNull
    public static ItemInfoBinding inflate (@NonNull final LayoutInflater inflater,
                                           @NonNull final ViewGroup parent,
                                           final boolean attachToParent) {

        final View root = inflater.inflate(R.layout.item_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Checks the nine children in the order listed; the first one missing stops the search.
     * Example: if titleText is absent, guideline and image are found, and the break leaves id as
     * R.id.titleText for the message.
     */
    @NonNull
    public static ItemInfoBinding bind (@NonNull final View view) {

        int id;
        missingId:
        {
            id = R.id.guideline;
            final Guideline guideLine = ViewBindings.findChildViewById(view, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.image;
            final ImageView image = ViewBindings.findChildViewById(view, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.titleText;
            final MaterialTextView titleText = ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.group;
            final Group group = ViewBindings.findChildViewById(view, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.divider;
            final View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.valueText;
            final MaterialTextView valueText = ViewBindings.findChildViewById(view, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.bottomDivider;
            final View bottomDivider = ViewBindings.findChildViewById(view, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.bottomGuideline;
            final Guideline bottomLine = ViewBindings.findChildViewById(view, id);
            if (bottomLine == null) {
                break missingId;
            }

            id = R.id.captionText;
            final MaterialTextView captionText = ViewBindings.findChildViewById(view, id);
            if (captionText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new ItemInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                                       guideLine,
                                       image,
                                       titleText,
                                       group,
                                       divider,
                                       valueText,
                                       bottomDivider,
                                       bottomLine,
                                       captionText);
        }

        // Reached only through a break, so id is always the view that was not found.
        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
