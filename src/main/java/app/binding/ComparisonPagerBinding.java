/*
 * Gives typed access to a pager screen made of an app bar, a toolbar and a ViewPager2. inflate
 * creates the layout detached, adds it to the parent only when asked, and then calls bind. bind
 * resolves the three children by id, app bar first, and throws with the resource name of the first
 * one missing, so a returned binding always has all three views.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ComparisonPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 pager;

  private ComparisonPagerBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
      @NonNull MaterialToolbar toolbar, @NonNull ViewPager2 pager) {
    this.root = root;
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ComparisonPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached and stays unattached.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(2131493044, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static ComparisonPagerBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = 2131296424;
      // Each lookup searches the root's descendants by id; a null result breaks out with id set to
      // that lookup.
      AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131297527;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297611;
      ViewPager2 pager = ViewBindings.findChildViewById(view, id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ComparisonPagerBinding((ConstraintLayout) view, appBar, toolbar, pager);
    }
    // Only reachable by a break, so id names the view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
