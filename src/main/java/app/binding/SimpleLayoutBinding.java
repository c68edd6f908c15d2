/*
 * View binding for a layout whose only referenced view is its ConstraintLayout root. inflate
 * creates the layout and optionally adds it to the parent, and bind wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SimpleLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private SimpleLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SimpleLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so that inflate returns the new view itself rather than parent; the view is
    // then added by hand when attachToParent is true.
    View root = inflater.inflate(2131493177, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SimpleLayoutBinding bind(View rootView) {
    // A null root is rejected with a message naming the argument; a root that is not a
    // ConstraintLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SimpleLayoutBinding((ConstraintLayout) rootView);
  }
}
