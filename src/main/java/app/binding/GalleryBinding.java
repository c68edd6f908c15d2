/*
 * Abstract data binding holder for a gallery layout. It exposes the root container, a ViewPager2,
 * a tab bar, a title, a divider view and a toolbar. The static inflate overloads inflate the
 * gallery layout resource and return the binding created for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.oblera.hasznaltauto.view.GalleryTabBar;

public abstract class GalleryBinding extends androidx.databinding.ViewDataBinding {
  public final ConstraintLayout container;

  public final ViewPager2 pager;

  public final GalleryTabBar tabBar;

  public final TextView title;

  public final View divider;

  public final Toolbar toolbar;

  protected GalleryBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout container, ViewPager2 pager, GalleryTabBar tabBar, TextView title,
      View divider, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.pager = pager;
    this.tabBar = tabBar;
    this.title = title;
    this.divider = divider;
    this.toolbar = toolbar;
  }

  public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, null);
  }

  public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // inflateInternal inflates the layout resource and returns the binding for it; attachToRoot
    // decides whether the new view is added to root.
    return inflateInternal(inflater, 2131493053, root, attachToRoot, bindingComponent);
  }
}
