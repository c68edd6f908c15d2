/*
 * View binding for a screen that shows one zoomable PhotoView inside a ConstraintLayout root.
 * inflate builds the layout from a fixed resource and passes its root to bind, which looks up the
 * photo by id and throws with the id's resource name if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

public final class PhotoViewerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PhotoView photo;

    private PhotoViewerBinding(@NonNull final ConstraintLayout rootView, @NonNull final PhotoView photo) {
        this.rootView = rootView;
        this.photo = photo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PhotoViewerBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflated without attaching, so an optional parent only supplies layout params.
        // Attaching, when requested, is done by addView and needs a non-null parent.
        View root = inflater.inflate(2131493071, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PhotoViewerBinding.bind(root);
    }

    @NonNull
    public static PhotoViewerBinding bind(@NonNull final View rootView) {
        int id = 2131296830;
        missingId: {
            PhotoView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new PhotoViewerBinding((ConstraintLayout) rootView, photo);
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
