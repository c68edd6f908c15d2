/*
 * Holds typed references to the views of an ad list screen whose root is a CoordinatorLayout,
 * including a nested ListSectionBinding for an included section. inflate builds the view tree from
 * a layout resource and hands it to bind. bind looks up each required child by id, one after
 * another, and builds the binding only when all are found. If a lookup fails, bind throws a
 * NullPointerException naming the id being searched at that moment. The class only wraps views and
 * keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class AdListScreenBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View divider;

    /**
     * Wraps the included section view found by the last lookup in bind, bound through
     * ListSectionBinding.bind.
     */
    @NonNull
    public final ListSectionBinding detailBinding;

    @NonNull
    public final View footerView;

    /**
     * Same object as rootView: bind casts the root itself rather than searching for a child.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView descriptionText;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final MaterialCheckBox checkBox;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Private, so instances come only from bind, which has already found every argument in the
     * tree. It only stores references.
     */
    private AdListScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull View divider, @NonNull ImageView logoImage, @NonNull TextView titleText,
            @NonNull NestedScrollView scrollView, @NonNull MaterialButton actionButton,
            @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView recyclerView, @NonNull MaterialCheckBox checkBox,
            @NonNull MaterialTextView descriptionText,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull MaterialToolbar toolbar,
            @NonNull View footerView, @NonNull ListSectionBinding detailBinding) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.divider = divider;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.actionButton = actionButton;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.checkBox = checkBox;
        this.descriptionText = descriptionText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.footerView = footerView;
        this.detailBinding = detailBinding;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the root take layout params
        // from the parent, while the explicit addView below decides whether it is attached.
        View root = inflater.inflate(2131493038, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdListScreenBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failure path break out to one shared throw below, while
        // success returns from inside the innermost branch.
        missingId: {
            id = 2131296424;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = 2131296677;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = 2131296794;
                    ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                    if (logoImage != null) {
                        id = 2131296942;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = 2131297043;
                            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = 2131297051;
                                MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                if (actionButton != null) {
                                    // The root is cast without a lookup, so a root that is not a
                                    // CoordinatorLayout fails with ClassCastException rather than
                                    // the missing-view error.
                                    CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
                                    id = 2131297113;
                                    ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (contentLayout != null) {
                                        id = 2131297114;
                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerView != null) {
                                            id = 2131297144;
                                            MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
                                            if (checkBox != null) {
                                                id = 2131297145;
                                                MaterialTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
                                                if (descriptionText != null) {
                                                    id = 2131297170;
                                                    ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                    if (progressBar != null) {
                                                        id = 2131297527;
                                                        MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                        if (toolbar != null) {
                                                            id = 2131297609;
                                                            View footerView = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerView != null) {
                                                                id = 2131297612;
                                                                View detailBinding = ViewBindings.findChildViewById(rootView, id);
                                                                if (detailBinding != null) {
                                                                    // Only after all fourteen lookups succeed is the
                                                                    // included view wrapped in its own binding and the
                                                                    // screen binding built.
                                                                    ListSectionBinding _detailBinding = ListSectionBinding.bind(detailBinding);

                                                                    return new AdListScreenBinding((CoordinatorLayout) rootView, appBar,
                                                                            divider, logoImage, titleText, scrollView, actionButton,
                                                                            coordinator, contentLayout, recyclerView, checkBox,
                                                                            descriptionText, progressBar, toolbar, footerView,
                                                                            _detailBinding);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null. Breaking out leaves id at the failing
            // lookup's id.
            break missingId;
        }
        // getResourceName turns the id into its resource name for the message. Example: if only
        // the toolbar is absent, id still holds the toolbar's id and the message ends with that
        // id's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
