/*
 * Binds the error layout's message text and its retry and back buttons. inflate creates the layout
 * and passes it to bind. bind looks each child up by id, then either builds the binding with all
 * three or throws, naming the first id it couldn't find. Callers set the message and click
 * listeners through the public fields, and use getRoot to show or hide the whole block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oblera.hasznaltauto.R;

/**
 * View binding of layout_ad_view_error: the ad view's inline load error with retry and back.
 */
public final class AdViewErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final Button backButton;

  private AdViewErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView message, @NonNull Button retryButton, @NonNull Button backButton) {
    this.rootView = rootView;
    this.message = message;
    this.retryButton = retryButton;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent's layout params are still applied, then adds the
    // view itself when asked; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_ad_view_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdViewErrorBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.error_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      // The cast needs the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new AdViewErrorBinding((LinearLayout) rootView, message, retryButton, backButton);
    }
    // For example, a layout without back_button leaves id at R.id.back_button, and the exception
    // message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
