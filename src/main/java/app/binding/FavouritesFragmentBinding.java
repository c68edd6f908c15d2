/*
 * Binds the favourites screen. It resolves eleven views from the inflated layout, and its only
 * binding is a click listener on the card that forwards to FavouriteViewModel.onCardClicked. The
 * listener is attached when bit 0x2, set by invalidateAll, is pending; setViewModel only sets bit
 * 0x1, so changing the view model does not reattach it. onClick reads the viewModel field when the
 * click happens, so the latest view model receives it, and a click before any view model is set
 * does nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.card.MaterialCardView;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteViewModel;

import callback.ClickListenerFactory;

public class FavouritesFragmentBinding extends AbstractFavouritesBinding implements ClickListenerFactory.OnClickListenerCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 2 to 10 are found by view id; slot 0 (the swipe-refresh root) and slot 1 (the
        // card) come from binding tags.
        viewIdMap.put(2131296952, 2);
        viewIdMap.put(2131296951, 3);
        viewIdMap.put(2131296950, 4);
        viewIdMap.put(2131296745, 5);
        viewIdMap.put(2131296949, 6);
        viewIdMap.put(2131296712, 7);
        viewIdMap.put(2131296714, 8);
        viewIdMap.put(2131296713, 9);
        viewIdMap.put(2131296711, 10);
    }

    /**
     * Starts fully set and is narrowed to 0x2 by the constructor.
     */
    private long dirtyFlags = -1L;

    // listeners
    @NonNull
    private final View.OnClickListener clickListener;

    // region Lifecycle Methods

    public FavouritesFragmentBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Eleven slots, indexes 0 to 10.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, includedLayouts, viewIdMap));
    }

    private FavouritesFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Zero observed fields. The slots are not in field order: for example, slot 10 is
        // emptyGroup, slot 6 contentGroup, slot 7 iconView and slot 3 refreshIcon.
        super(component, view, 0
                , (Group) bindings[10]
                , (ImageView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (RecyclerView) bindings[5]
                , (MaterialCardView) bindings[1]
                , (Group) bindings[6]
                , (View) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (SwipeRefreshLayout) bindings[0]
        );

        // initialize components
        this.cardView.setTag(null);
        this.refreshLayout.setTag(null);

        setRootTag(view);
        // listeners
        clickListener = new ClickListenerFactory(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and cleared under the lock, so a concurrent change causes another
            // pass.
            this.dirtyFlags = 0;
        }

        // update view
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }
    }
    // endregion

    // region Listener Methods

    @Override
    public final void onClick(int sourceId, View view) {
        // A local copy, so the null check and the call use the same reference.
        FavouriteViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCardClicked();
        }
    }
    // endregion

    // region 'abstract_favourites_binding' Methods

    @Override
    public void setViewModel(@Nullable FavouriteViewModel viewModel) {
        // Not synchronized; only the dirty bit is.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 5 is the one setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    // endregion
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (5 == variableId) {
            // A value of another type throws ClassCastException; null is allowed and makes card
            // clicks do nothing.
            setViewModel((com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteViewModel) variable);
            return true;
        }
        return false;
    }
}
