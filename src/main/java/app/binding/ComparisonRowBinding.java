/*
 * Wraps a ConstraintLayout row with an icon, a title, a subtitle, an action button and an included
 * toolbar container. inflate builds the tree and passes it to bind. bind finds the five children
 * in a fixed order and constructs the binding only if every lookup succeeds; otherwise it throws
 * NullPointerException naming the first missing id. The icon, title and included-view ids are the
 * same ones ButtonIconBinding looks up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ComparisonRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ToolbarContainerBinding includedBinding;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Private and used only by bind, after every view has been found; it only stores references.
     */
    private ComparisonRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull MaterialButton actionButton, @NonNull ToolbarContainerBinding includedBinding) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComparisonRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComparisonRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent but not attached, so layout params come from the parent
        // while attachment is handled explicitly.
        View root = inflater.inflate(2131493041, parent, false);
        // Attaching requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComparisonRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296725;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = 2131296728;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131296729;
                    TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = 2131296784;
                        MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            id = 2131296863;
                            View included = ViewBindings.findChildViewById(rootView, id);
                            if (included != null) {
                                // Only after the four direct views are found is the included view
                                // wrapped in its own binding.
                                ToolbarContainerBinding _includedBinding = ToolbarContainerBinding.bind(included);

                                return new ComparisonRowBinding((ConstraintLayout) rootView,
                                        iconImage, titleText, subtitleText, actionButton,
                                        _includedBinding);
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, with id still set to that lookup.
            break missingId;
        }
        // The resource name is used in the message so the missing view can be identified without
        // decoding the numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
