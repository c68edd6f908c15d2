/*
 * Abstract data-binding base that keeps a frame layout and a coordinator layout for subclasses
 * such as AppBarCoordinatorBinding. It stores both as passed after the ViewDataBinding constructor
 * runs and declares no variables or binding logic.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorFrameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout frameLayout;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    protected CoordinatorFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.coordinatorLayout = coordinatorLayout;
    }

}
