/*
 * Wraps the item_title layout, whose root is a single TextView, so getRoot and text return the
 * same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.oblera.hasznaltauto.R;

import androidx.viewbinding.ViewBinding;

/**
 * This class holds references to access the views of the item_title layout resource.
 */
public final class ItemTitleBinding implements ViewBinding {

    @NonNull
    public final TextView text;

    @NonNull
    private final TextView root;

    private ItemTitleBinding (@NonNull final TextView root,
                              @NonNull final TextView text) {

        this.root = root;
        this.text = text;
    }

    @NonNull
    @Override
    public TextView getRoot () {
        return this.root;
    }

    @NonNull
    public static ItemTitleBinding inflate (@NonNull final LayoutInflater inflater,
                                             @NonNull final ViewGroup parent,
                                             final boolean attachToParent) {

        final View root = inflater.inflate(R.layout.item_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * There are no children to look up. The view is checked for null and cast to TextView, which
     * throws ClassCastException for any other type, then passed as both root and text.
     */
    @NonNull
    public static ItemTitleBinding bind (@NonNull final View view) {

        if (view == null) {
            throw new NullPointerException("rootView");
        }
        final TextView text = (TextView) view;
        return new ItemTitleBinding(text, text);
    }
}
