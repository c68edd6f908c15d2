package com.oblera.hasznaltauto.features.adview.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import i9.g_2;

/**
 * Hilt base for AdViewActivity; injection runs on the context-available callback, before subclass
 * onCreate code uses fields.
 */
public abstract class Hilt_AdViewActivity extends AppCompatActivity implements k9.b_2 {
    private volatile i9.a_2 componentManager;

    private final Object componentLock = new Object();

    private g_2 viewModelHelper;

    private boolean injected = false;

    Hilt_AdViewActivity() {
        super();
        // Registered in the constructor so the listener exists before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void a(Context context) {
                injectMembers();
            }
        });
    }

    private void initViewModelExtras() {
        // View-model extras are set up only when the application itself is a component holder.
        if (getApplication() instanceof k9.b_2) {
            viewModelHelper = getComponentManager().b();
            if (viewModelHelper.b()) {
                viewModelHelper.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object F() {
        return getComponentManager().F();
    }

    public final i9.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected i9.a_2 createComponentManager() {
        return new i9.a_2(this);
    }

    protected void injectMembers() {
        // The flag limits injection to one run even if the context callback fires again.
        if (!injected) {
            injected = true;
            ((AdViewActivityInjector) F()).injectActivity((AdViewActivity) k9.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return h9.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModelExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the setup, for example when the application is not a
        // component holder.
        if (viewModelHelper != null) {
            viewModelHelper.a();
        }
    }
}
