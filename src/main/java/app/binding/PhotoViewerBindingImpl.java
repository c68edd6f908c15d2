/*
 * Concrete binding for the photo viewer layout. mapBindings fills a 3-slot array with a
 * ConstraintLayout root at slot 0, a PhotoView at slot 1 and a progress indicator at slot 2. Its
 * id map uses the same two view ids and slots as ImageLoadingBindingImpl, but slot 1 is cast to
 * PhotoView instead of ImageView. It holds no variables, so the mask only tracks bit 0x1, and
 * executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class PhotoViewerBindingImpl extends PhotoViewerBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps a view id to slot 1, which the constructor casts to PhotoView.
    sViewsWithIds.put(2131296827, 1);
    // Maps a view id to slot 2, which the constructor casts to CircularProgressIndicator.
    sViewsWithIds.put(2131296928, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PhotoViewerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PhotoViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observed local fields, which matches onFieldChange returning false for every input.
    super(bindingComponent, root, 0
        , (PhotoView) bindings[1]
        , (CircularProgressIndicator) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's mapping tag before setRootTag stores this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Full-invalidation bit; it stays set until executeBindings resets the mask to 0.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
