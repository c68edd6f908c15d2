/*
 * Holds the views of the favourites screen and the FavouriteViewModel it binds to. The views are a
 * swipe-refresh container, a list, a card, texts, icons, a separator and two Group widgets.
 * FavouritesFragmentBinding resolves each view from its inflated layout, passes it here, and
 * implements setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteViewModel;

/**
 * viewModel is protected and nullable; the subclass's click handler reads it when a click happens
 * and ignores the click while it is null.
 */
public abstract class AbstractFavouritesBinding extends ViewDataBinding {

    // Bindable variables values holders
    @Nullable
    protected FavouriteViewModel viewModel;

    // Views
    public final Group emptyGroup;
    public final ImageView iconView;
    public final ImageView refreshIcon;
    public final MaterialCardView cardView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView refreshText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final View separatorView;
    public final Group contentGroup;

    /**
     * Arguments do not follow field order. The first Group becomes emptyGroup and the second
     * contentGroup. The first ImageView becomes iconView and the second refreshIcon. Of the three
     * text views, the first two are the title and subtitle and the last is refreshText.
     */
    protected AbstractFavouritesBinding(Object obj, View view, int i, Group group, ImageView iconView, TextView txView, TextView txView2, RecyclerView recyclerView, MaterialCardView cardView, Group group2, View separatorView, ImageView imageView, TextView txView3, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, i);
        this.emptyGroup = group;
        this.iconView = iconView;
        this.titleText = txView;
        this.subtitleText = txView2;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.contentGroup = group2;
        this.separatorView = separatorView;
        this.refreshIcon = imageView;
        this.refreshText = txView3;
        this.refreshLayout = swipeRefreshLayout;
    }

    // Abstract accessors
    public abstract void setViewModel(@Nullable FavouriteViewModel viewModel);
}
