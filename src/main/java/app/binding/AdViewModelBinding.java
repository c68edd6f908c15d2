/*
 * Abstract data-binding base that holds the view model slot for layouts showing an ad title.
 * Subclasses store into viewModel through setViewModel and decide how it is bound, while
 * getViewModel only reads the field back.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.adview.view.AdTitleViewModel;

public abstract class AdViewModelBinding extends ViewDataBinding {


    @Nullable
    protected AdTitleViewModel viewModel;

    protected AdViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount
        
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AdTitleViewModel viewModel);

    @Nullable
    public AdTitleViewModel getViewModel() {
        return viewModel;
    }

}
