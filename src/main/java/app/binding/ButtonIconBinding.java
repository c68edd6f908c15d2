/*
 * Wraps a ConstraintLayout root with an icon, a title, an action button and an included toolbar
 * container, which is bound as its own ToolbarContainerBinding. inflate creates the view tree and
 * calls bind. bind looks up the four children by id in a fixed order and throws
 * NullPointerException with the resource name of the first one it cannot find.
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

public final class ButtonIconBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImage;

    /**
     * Built from the included view that bind finds, not looked up again afterwards.
     */
    @NonNull
    public final ToolbarContainerBinding includedBinding;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView titleText;

    private ButtonIconBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull MaterialButton actionButton,
            @NonNull ToolbarContainerBinding includedBinding) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so the root gets the parent's layout
        // params and attachment is decided just below.
        View root = inflater.inflate(2131493039, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonIconBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296725;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = 2131296728;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131296783;
                    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = 2131296863;
                        View included = ViewBindings.findChildViewById(rootView, id);
                        if (included != null) {
                            ToolbarContainerBinding _includedBinding = ToolbarContainerBinding.bind(included);

                            // The root itself is cast to ConstraintLayout, so a root of another
                            // type fails with ClassCastException instead of the missing-view
                            // error.
                            return new ButtonIconBinding((ConstraintLayout) rootView, iconImage,
                                    titleText, actionButton, _includedBinding);
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the failing id into its resource name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
