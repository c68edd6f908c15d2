/*
 * Holds typed references to the views of an extended ad list row. These include a card, a
 * thumbnail, title and price texts, a Compose host, and icon-and-text pairs for location, date,
 * counts, documents and extra details, together with ConstraintLayout Group and Barrier helpers.
 * No variables or binding logic are declared: the constructor only stores each view passed in, so
 * a subclass decides how the views are mapped and what is written into them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AdListItemExtendedBinding extends ViewDataBinding {

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final Barrier contentBarrier;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final Group detailsGroup;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final ComposeView composeHost;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final Group locationGroup;

    @NonNull
    public final ImageView locationIcon;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final Group countGroup;

    @NonNull
    public final ImageView countIcon;

    @NonNull
    public final TextView countLabel;

    @NonNull
    public final Group countLabelGroup;

    @NonNull
    public final Group documentsGroup;

    @NonNull
    public final ImageView documentsIcon;

    @NonNull
    public final TextView documentsText;

    @NonNull
    public final Group extraGroup;

    @NonNull
    public final ImageView extraIcon;

    @NonNull
    public final TextView extraText;

    protected AdListItemExtendedBinding(Object component, View root, int fieldIdCount, @NonNull Group contentGroup, @NonNull Barrier contentBarrier, @NonNull TextView titleText, @NonNull ImageView thumbnail, @NonNull TextView priceText, @NonNull Group detailsGroup, @NonNull ImageView badgeIcon, @NonNull TextView badgeText, @NonNull ComposeView composeHost, @NonNull MaterialCardView cardView, @NonNull TextView locationText, @NonNull Group locationGroup, @NonNull ImageView locationIcon, @NonNull TextView dateText, @NonNull TextView countText, @NonNull Group countGroup, @NonNull ImageView countIcon, @NonNull TextView countLabel, @NonNull Group countLabelGroup, @NonNull Group documentsGroup, @NonNull ImageView documentsIcon, @NonNull TextView documentsText, @NonNull Group extraGroup, @NonNull ImageView extraIcon, @NonNull TextView extraText) {
        // Each view is assigned once to a final public field. The @NonNull annotations are not
        // checked at runtime here, so the caller is responsible for passing real views.
        super(component, root, fieldIdCount);
        this.contentGroup = contentGroup;
        this.contentBarrier = contentBarrier;
        this.titleText = titleText;
        this.thumbnail = thumbnail;
        this.priceText = priceText;
        this.detailsGroup = detailsGroup;
        this.badgeIcon = badgeIcon;
        this.badgeText = badgeText;
        this.composeHost = composeHost;
        this.cardView = cardView;
        this.locationText = locationText;
        this.locationGroup = locationGroup;
        this.locationIcon = locationIcon;
        this.dateText = dateText;
        this.countText = countText;
        this.countGroup = countGroup;
        this.countIcon = countIcon;
        this.countLabel = countLabel;
        this.countLabelGroup = countLabelGroup;
        this.documentsGroup = documentsGroup;
        this.documentsIcon = documentsIcon;
        this.documentsText = documentsText;
        this.extraGroup = extraGroup;
        this.extraIcon = extraIcon;
        this.extraText = extraText;
    }
}
