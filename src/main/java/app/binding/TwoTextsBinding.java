/*
 * Abstract data-binding base for a layout with a title TextView and a subtitle TextView bound to
 * an ad detail labels model. Subclasses implement setViewModel to store into viewModel and trigger
 * binding, and getViewModel reads the field back.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.adview.view.AdDetailLabels;

public abstract class TwoTextsBinding extends ViewDataBinding {


    @Nullable
    protected AdDetailLabels viewModel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected TwoTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(@Nullable AdDetailLabels viewModel);

    @Nullable
    public AdDetailLabels getViewModel() {
        return viewModel;
    }

}
