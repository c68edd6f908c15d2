/*
 * Base binding that holds an avatar image view and a name text view for a layout with no
 * variables; the constructor stores both views and passes fieldIdCount on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.oblera.hasznaltauto.view.RoundedImageView;

public abstract class AvatarNameBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final TextView nameText;

    protected AvatarNameBinding(Object component, View root, int fieldIdCount, @NonNull RoundedImageView avatar, @NonNull TextView nameText) {
        super(component, root, fieldIdCount);
        this.avatar = avatar;
        this.nameText = nameText;
    }
}
