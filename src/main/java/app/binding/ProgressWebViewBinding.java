/*
 * Abstract data-binding base that pairs a circular progress indicator with a WebView. It stores
 * the two views a subclass passes in after the ViewDataBinding constructor runs, and binds no
 * variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressWebViewBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator;

    @NonNull
    public final android.webkit.WebView webView;

    protected ProgressWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.progressindicator.CircularProgressIndicator progressIndicator
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressIndicator = progressIndicator;
        this.webView = webView;
    }

}
