/*
 * Base for a label layout. It keeps the one TextView handed in by a subclass and the bindable
 * AdLabelState in mAdLabel. Storing the state and requesting a rebind in setLabel is left to
 * subclasses; getLabel returns the stored value, which is null before any set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.adview.view.AdLabelState;

public abstract class AdLabelBinding extends ViewDataBinding {

@Bindable
  protected AdLabelState mAdLabel;
  @NonNull
  public final TextView labelText;
  protected AdLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
  }
  public abstract void setLabel(@Nullable AdLabelState AdLabel);

  @Nullable
  public AdLabelState getLabel() {
      return mAdLabel;
  }
}
