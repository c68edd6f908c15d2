/*
 * Abstract data binding holder exposing a single view, adView, from its layout; a subclass
 * supplies it from its mapped views.
 */
package app.binding;

import android.view.View;

import com.oblera.hasznaltauto.veldanor.view.VeldanorView;

public abstract class VeldanorBinding extends androidx.databinding.ViewDataBinding {
  public final VeldanorView adView;

  protected VeldanorBinding(Object bindingComponent, View root, int localFieldCount,
      VeldanorView adView) {
    super(bindingComponent, root, localFieldCount);
    this.adView = adView;
  }
}
