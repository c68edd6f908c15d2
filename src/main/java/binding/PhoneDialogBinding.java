/*
 * View binding for dialog_phone that holds the root LinearLayout and its two required phone
 * TextViews. inflate creates the layout and bind looks up the views, failing fast if either is
 * missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.hasznaltauto.R;

/**
 * View binding of dialog_phone: the seller's two phone numbers shown in the ad view's call dialog.
 */
public final class PhoneDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView phoneAlternativeText;

    /**
     * The constructor is private, so instances come only from inflate or bind, after both views
     * are found.
     */
    private PhoneDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView phoneText,
            @NonNull TextView phoneAlternativeText) {
        this.rootView = rootView;
        this.phoneText = phoneText;
        this.phoneAlternativeText = phoneAlternativeText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, but the parent is still used to build layout params; the
        // root is added by hand when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneDialogBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so on failure it names the first missing view.
        int id = R.id.phone_text;
        TextView phoneText = ViewBindings.findChildViewById(rootView, id);
        if (phoneText != null) {
            id = R.id.phone_alternative_text;
            TextView phoneAlternativeText = ViewBindings.findChildViewById(rootView, id);
            if (phoneAlternativeText != null) {
                return new PhoneDialogBinding((LinearLayout) rootView, phoneText, phoneAlternativeText);
            }
        }
        // A missing view raises NullPointerException with the resource name, which surfaces a
        // layout mismatch at bind time, not at later use.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
