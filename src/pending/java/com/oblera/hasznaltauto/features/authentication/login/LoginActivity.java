/*
 * Hosts LoginFragment and passes it the path of the launching intent's data URI when there is one.
 * A deep link can then trigger a direct login, while a plain createIntent launch passes null.
 */
package com.oblera.hasznaltauto.features.authentication.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.base.view.activity.BaseActivity;

public class LoginActivity extends BaseActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showFragment(LoginFragment.newInstance(getIntent().getData()!=null?getIntent().getData().getPath():null), "LoginFragment", false);
        setToolbarTitle(R.string.login);
    }

    @Override
    protected void onSetupNothing() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Marks any non-null result intent with this flag before the base class handles it; a
            // null intent is passed on unchanged.
            data.putExtra("extra.called.from.fragment", true);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The launching intent is returned with RESULT_CANCELED before the default back handling
        // closes the screen.
        setResult(Activity.RESULT_CANCELED, getIntent());
        super.onBackPressed();
    }

}
