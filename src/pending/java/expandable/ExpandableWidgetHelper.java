package expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Helper class for {@link View}s that implement {@link ExpandableWidget}.
 */
public final class ExpandableWidgetHelper {
  private final View view;
  private boolean expanded = false;
  private int expandedComponentIdHint = 0;

  /**
   * Constructor to use with a class that implements {@link ExpandableWidget}.
   *
   * @param expandableWidget The expandable widget that this helper should use.
   */
  public ExpandableWidgetHelper(ExpandableWidget expandableWidget) {
    // The widget must itself be a View, or this cast throws ClassCastException.
    view = (View) expandableWidget;
  }

  /**
   * Only a CoordinatorLayout parent is notified; any other parent gets no call.
   */
  private void requestParentLayout() {
    ViewParent parent = view.getParent();
    if (parent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) parent).f(view);
    }
  }

  /** Returns the expanded component hint for the currently expanded component. */
  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  /** Returns whether the widget is expanded. */
  public boolean isExpanded() {
    return expanded;
  }

  /** Restores the state from the given bundle. */
  public void onRestoreInstanceState(Bundle bundle) {
    // Missing keys fall back to collapsed and hint 0, so a bundle from elsewhere restores a
    // default state. A null bundle throws.
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    // The parent is told only when the restored state is expanded.
    if (expanded) {
      requestParentLayout();
    }
  }

  /**
   * Saves the state into a new bundle.
   */
  public Bundle onSaveInstanceState() {
    // Keys must stay identical to the ones read in onRestoreInstanceState.
    Bundle result = new Bundle();
    result.putBoolean("expanded", expanded);
    result.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return result;
  }

  /** Sets the expanded component hint to a particular component. */
  public void setExpandedComponentIdHint(int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
