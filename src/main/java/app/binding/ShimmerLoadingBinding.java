/*
 * Base binding for the shimmer loading placeholder: a ShimmerFrameLayout plus a plain view and
 * three text placeholders, all supplied by a subclass. AdDetailBindingImpl holds an instance as
 * its loadingLayout and forwards invalidation, pending checks and execution to it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLoadingBinding extends ViewDataBinding {

  @NonNull
  public final View placeholderView;
  @NonNull
  public final TextView titlePlaceholder;
  @NonNull
  public final TextView subtitlePlaceholder;
  /**
   * The layout's root, stored at slot 0 by ShimmerLoadingBindingImpl.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;
  @NonNull
  public final TextView pricePlaceholder;

  protected ShimmerLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView, TextView titlePlaceholder, TextView subtitlePlaceholder,
      ShimmerFrameLayout shimmerLayout, TextView pricePlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.titlePlaceholder = titlePlaceholder;
    this.subtitlePlaceholder = subtitlePlaceholder;
    this.shimmerLayout = shimmerLayout;
    this.pricePlaceholder = pricePlaceholder;
  }
}
