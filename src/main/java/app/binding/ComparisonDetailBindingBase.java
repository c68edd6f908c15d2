/*
 * Holds the title, the two images and the view-model slot for the comparison detail binding.
 * setViewModel is left abstract, so the subclass decides how a new model marks itself dirty and
 * rebinds. The constructor receives the three views already resolved by the subclass and passes
 * the local field count up to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.comparison.view.ComparisonImage;

public abstract class ComparisonDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView secondaryImage;

    /**
     * Null until setViewModel runs; executeBindings reads it through a local copy.
     */
    @Nullable
    protected ComparisonImage mViewModel;

    protected ComparisonDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
                                          @NonNull TextView title, @NonNull ImageView image, @NonNull ImageView secondaryImage) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.image = image;
        this.secondaryImage = secondaryImage;
    }

    public abstract void setViewModel(@Nullable com.oblera.hasznaltauto.features.comparison.view.ComparisonImage viewModel) ;
}
