/*
 * Base for a comparison row that holds three text views and a nullable ComparisonText. A subclass
 * supplies the views and implements setComparison to store the value and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.features.comparison.view.ComparisonText;

public abstract class AbstractComparisonItemBinding extends ViewDataBinding {

    // Bindable variables values holders
    @Nullable
    protected ComparisonText comparison;

    // Views
    public final TextView firstValueText;
    public final TextView secondValueText;
    public final TextView thirdValueText;

    /**
     * i goes to ViewDataBinding as the count of observed fields; ComparisonItemBinding passes
     * zero.
     */
    protected AbstractComparisonItemBinding(Object obj, View view, int i, TextView txView, TextView txView2, TextView txView3) {
        super(obj, view, i);
        this.firstValueText = txView;
        this.secondValueText = txView2;
        this.thirdValueText = txView3;
    }

    // Abstract accessors
    public abstract void setComparison(@Nullable ComparisonText comparison);
}
