/*
 * Abstract data-binding base holding a title and two flexbox tag containers. Its constructor
 * passes the binding component, root and local field count to ViewDataBinding and stores the three
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

public abstract class FlexboxBinding extends ViewDataBinding {
  public final FlexboxLayout primaryTags;

  public final FlexboxLayout secondaryTags;

  public final TextView title;

  protected FlexboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, FlexboxLayout primaryTags,
      FlexboxLayout secondaryTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.primaryTags = primaryTags;
    this.secondaryTags = secondaryTags;
  }
}
