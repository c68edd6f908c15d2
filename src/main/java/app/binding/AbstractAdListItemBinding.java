/*
 * Declares the views and the bindable item for one favourites list row: an image, a title, a
 * subtitle, a comment text, two buttons, an actions layout, a barrier, a divider and the root
 * layout. A concrete subclass resolves each view from its inflated layout and passes it through
 * the protected constructor. The fields are final, so each is assigned exactly once there.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.oblera.hasznaltauto.features.favourite.pages.listing.FavouriteAd;

/**
 * listItem is nullable and protected so that a subclass setter can store it and the subclass's
 * bind pass can read it. It stays null until the setter runs.
 */
public abstract class AbstractAdListItemBinding extends ViewDataBinding {

    // Bindable variables values holders
    @Nullable
    protected FavouriteAd listItem;

    // Views
    public final Barrier barrier;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final LinearLayout actionsLayout;
    public final MaterialDivider divider;
    public final TextView commentText;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments do not follow field order. The first text view becomes the title, the second the
     * subtitle and the third the comment, so a subclass must pass them in exactly this sequence.
     * obj, view and i go unchanged to ViewDataBinding, where i is the number of observed fields.
     */
    protected AbstractAdListItemBinding(Object obj, View view, int i, TextView textView, LinearLayout linearLayout, TextView textView2, Barrier barrier, ConstraintLayout constraintLayout, MaterialDivider materialDivider, ImageView imageView, Button button, Button button2, TextView textView3) {
        super(obj, view, i);
        this.titleText = textView;
        this.actionsLayout = linearLayout;
        this.subtitleText = textView2;
        this.barrier = barrier;
        this.rootLayout = constraintLayout;
        this.divider = materialDivider;
        this.iconView = imageView;
        this.primaryButton = button;
        this.secondaryButton = button2;
        this.commentText = textView3;
    }
}
