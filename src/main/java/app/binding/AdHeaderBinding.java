/*
 * Wraps the ad header's root view as a ViewBinding: bind stores the given view without checking or
 * searching it, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the ad view's header include (found by id in fragment_ad_view); it binds no
 * child views.
 */
public final class AdHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AdHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdHeaderBinding bind(@NonNull View rootView) {
    return new AdHeaderBinding(rootView);
  }
}
