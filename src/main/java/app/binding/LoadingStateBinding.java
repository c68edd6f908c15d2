/*
 * Wraps a ConstraintLayout holding a title, an action button, an icon, a progress bar, a message
 * and a close image, exposed through public final fields. inflate builds the tree and hands it to
 * bind. bind finds the six children by id in a fixed order, and only a complete set produces a
 * binding. A missing view aborts with a NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class LoadingStateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    /**
     * Parameters follow the order in which bind finds the views, not the order in which the fields
     * are declared.
     */
    private LoadingStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
            @NonNull MaterialButton actionButton, @NonNull ImageView iconImage,
            @NonNull ProgressBar progressBar, @NonNull TextView messageText,
            @NonNull ImageView closeImage) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so the root gets the parent's layout
        // params and attachment is decided just below.
        View root = inflater.inflate(2131493040, parent, false);
        // Attaching requires a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingStateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296634;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = 2131296784;
                MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = 2131296818;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = 2131297172;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            id = 2131297520;
                            TextView messageText = ViewBindings.findChildViewById(rootView, id);
                            if (messageText != null) {
                                id = 2131297647;
                                ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
                                if (closeImage != null) {
                                    // The root is cast directly to ConstraintLayout; there is no
                                    // included layout, so construction follows straight from the
                                    // last lookup.
                                    return new LoadingStateBinding((ConstraintLayout) rootView,
                                            titleText, actionButton, iconImage, progressBar,
                                            messageText, closeImage);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the six lookups returned null.
            break missingId;
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
