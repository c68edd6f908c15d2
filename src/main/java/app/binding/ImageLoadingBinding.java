/*
 * Holds the image view and circular progress indicator of an image-with-loading layout, as handed
 * in by a subclass such as ImageLoadingBindingImpl. The static inflate overloads create the
 * hierarchy through ViewDataBinding.inflateInternal. The three-argument form forwards to the
 * four-argument form, which does the actual inflating.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ImageLoadingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  protected ImageLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component argument. Unlike AdDetailBinding.inflate, parent is annotated
    // @NonNull here.
    return inflate(inflater, parent, attachToParent, null);
  }

  @NonNull
  public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The integer argument is the layout resource to inflate; the type argument fixes the return
    // type as ImageLoadingBinding.
    return ViewDataBinding.<ImageLoadingBinding>inflateInternal(inflater, 2131493208, parent, attachToParent, component);
  }
}
