/*
 * Rebuilds a view's accessibility node info with one chosen action taken out, each time the
 * framework asks for that info.
 */
package app.textutil;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Binding adapter for accessibility: setAccessibilityFlags(view, actionId) takes the given
 * AccessibilityNodeInfo action off the view's node info, so screen readers don't offer it. The
 * layouts pass 16 (ACTION_CLICK) for text and empty-state views that only show information.
 */
public final class AccessibilityBindingAdapters {

    private AccessibilityBindingAdapters() {
    }

    public static void setAccessibilityFlags(View view, int actionId) {
        // Setting a delegate replaces any delegate already on the view, so a later call for
        // another action undoes this one.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, null));
                // Removing the click action alone leaves the node flagged clickable, so that flag
                // is cleared as well.
                if (actionId == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                    info.setClickable(false);
                }
            }
        });
    }
}
