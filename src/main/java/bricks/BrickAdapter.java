/*
 * RecyclerView adapter for the search form. It maps each Brick's type to a view type, builds the
 * row view from SearchFormTypeFactory and rebinds the shared observer and the brick on every bind.
 */
package bricks;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.BaseRecyclerAdapter;

import com.oblera.hasznaltauto.data.search.Brick;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;
import com.oblera.hasznaltauto.view.searchformtype.SearchFormItemView;
import com.oblera.hasznaltauto.view.searchformtype.SearchFormTypeFactory;

import java.util.List;

/**
 * The search form: one row per brick, each drawn by the view/searchformtype view of its type
 * (SearchFormTypeFactory), which writes its changes to the observer. The rows handle their own
 * taps, so no item listener is set.
 */
public class BrickAdapter extends BaseRecyclerAdapter {

    /**
     * The category is passed to the factory for every row created, so one adapter serves one
     * category.
     */
    private final String category;
    private final SearchParams.SearchParamsObserver observer;

    /**
     * Every item in bricks must be a Brick; the casts below fail otherwise.
     */
    public BrickAdapter(List<?> bricks, String category, SearchParams.SearchParamsObserver observer) {
        super(null);
        this.category = category;
        this.observer = observer;
        setItems(bricks, true);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the ordinal of the brick's type, so the same type number reaches
        // SearchFormTypeFactory.create.
        return ((Brick) getItem(position)).getType().ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchFormItemView view = SearchFormTypeFactory.create(parent.getContext(), viewType, category);
        // The explicit params make each row fill the width and wrap its height, since the
        // factory's view is created without a parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new BrickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchFormItemView view = ((BrickViewHolder) holder).view;
        // Both the listener and the brick are set on every bind, because a recycled view still
        // carries the previous row's brick.
        view.setListener(observer);
        view.setBrick((Brick) getItem(position));
    }

    /**
     * The holder keeps the view typed so binding needs no cast on the item view.
     */
    static class BrickViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final SearchFormItemView view;

        BrickViewHolder(SearchFormItemView view) {
            super(view);
            this.view = view;
        }
    }
}
