/*
 * Base for a binding whose one bindable variable, an AdInfoState, is kept in mAdInfo. Subclasses
 * implement setAdInfo to store it and schedule a rebind; getAdInfo returns the last stored value,
 * which is null before any set.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.adview.view.AdInfoState;

public abstract class AdInfoBinding extends ViewDataBinding {

@Bindable
  protected AdInfoState mAdInfo;
  protected AdInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
  public abstract void setAdInfo(@Nullable AdInfoState AdInfo);

  @Nullable
  public AdInfoState getAdInfo() {
      return mAdInfo;
  }
}
