/*
 * Abstract data-binding base for a main screen layout built from a coordinator root, an app bar, a
 * tab layout, a view pager, a floating action button and several containers. The constructor
 * passes the component, root and local field count to ViewDataBinding and then stores the eight
 * views a subclass supplies. It binds nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

    @NonNull
    public final LinearLayout bottomBar;

    @NonNull
    public final android.widget.RelativeLayout headerLayout;

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * Each assignment takes the argument exactly as passed, so every non-null field depends on the
     * subclass locating that view.
     */
    protected MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout
        , com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.FrameLayout contentFrame
        , LinearLayout bottomBar
        , android.widget.RelativeLayout headerLayout
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.google.android.material.tabs.TabLayout tabs
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.contentFrame = contentFrame;
        this.bottomBar = bottomBar;
        this.headerLayout = headerLayout;
        this.appBar = appBar;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

}
