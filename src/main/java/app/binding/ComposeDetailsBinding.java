/*
 * Abstract data-binding base for a details layout that mixes a Compose host view with classic
 * label, value and row views. It stores the nine views a subclass's constructor passes in, after
 * the ViewDataBinding constructor has taken the binding component, root and local field count. It
 * binds no variables itself.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @NonNull
    public final View separatorView;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final LinearLayout labelRow;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final LinearLayout valueRow;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final LinearLayout infoRow;

    /**
     * Values are assigned exactly as passed, so the non-null promise on each field depends on the
     * subclass locating every view.
     */
    protected ComposeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.compose.ui.platform.ComposeView composeView
        , View separatorView
        , TextView labelText
        , LinearLayout labelRow
        , TextView valueText
        , LinearLayout valueRow
        , LinearLayout actionRow
        , LinearLayout footerRow
        , LinearLayout infoRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.separatorView = separatorView;
        this.labelText = labelText;
        this.labelRow = labelRow;
        this.valueText = valueText;
        this.valueRow = valueRow;
        this.actionRow = actionRow;
        this.footerRow = footerRow;
        this.infoRow = infoRow;
    }

}
