/*
 * Thin static wrappers around findViewById for activities and views.
 */
package app.textutil;

import android.app.Activity;
import android.view.View;

/**
 * Looks up child views by id.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** The view with the given id in the activity's content, or null. */
    public static View findInActivity(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The view with the given id inside the given view (itself included), or null. */
    public static View findInView(View view, int id) {
        // The search covers the view's whole subtree, not only its direct children.
        return view.findViewById(id);
    }
}
