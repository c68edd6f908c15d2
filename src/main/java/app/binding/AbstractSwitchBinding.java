/*
 * Base binding that exposes one SwitchCompat, set once by the constructor; SwitchItemBinding
 * supplies it from its layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractSwitchBinding extends ViewDataBinding {

    protected AbstractSwitchBinding(Object obj, View view, int i, SwitchCompat switchView) {
        super(obj, view, i);
        this.switchView = switchView;
    }

    public final SwitchCompat switchView;
}
