/*
 * Abstract base for a binding that shows one ComparisonFeature as a title with two images. A
 * subclass supplies the three views through the constructor and implements setComparisonItem to
 * store the feature in mComparisonItem and refresh the views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.comparison.view.ComparisonFeature;

public abstract class ComparisonItemBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    // variables
    protected ComparisonFeature mComparisonItem;


    protected ComparisonItemBinding2(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull TextView titleText, @NonNull ImageView firstImage, @NonNull ImageView secondImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    /**
     * The parameter is nullable.
     */
    public abstract void setComparisonItem(@Nullable ComparisonFeature ComparisonItem);
}
