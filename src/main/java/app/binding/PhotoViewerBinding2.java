/*
 * Base binding for a photo viewer layout. It holds a zoomable PhotoView and a circular progress
 * indicator, both supplied by a subclass constructor and fixed for the binding's lifetime. It
 * declares no variables and no inflate helpers.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class PhotoViewerBinding2 extends ViewDataBinding {

  @NonNull
  public final PhotoView photoView;
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  protected PhotoViewerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView photoView, CircularProgressIndicator progressIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoView = photoView;
    this.progressIndicator = progressIndicator;
  }
}
