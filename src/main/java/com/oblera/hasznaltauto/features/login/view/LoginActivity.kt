/*
 * Hosts the login fragment in a toolbar screen. It passes the launching intent's extras to the
 * fragment when it is created, and later activation intents through onNewIntent. Both back and the
 * toolbar home button close the screen through onBackPressed.
 */
package com.oblera.hasznaltauto.features.login.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.oblera.hasznaltauto.R

class LoginActivity() : HiltLoginActivity() {

    private var loginFragment: LoginFragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Tags any returned data with the extra.called.from.fragment flag before the superclass
        // handles it; a null intent is passed on unchanged.
        data?.putExtra("extra.called.from.fragment", true)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun logout() {
    }

    override fun onBackPressed() {
        // Sets RESULT_CANCELED only when neither of the two lowest flag bits is set on the
        // launching intent; otherwise no result is set here.
        if ( ((intent.flags and 1) == 0)
            && ((intent.flags and 2) == 0)) {
            setResult(RESULT_CANCELED, intent)
        }
        super.onBackPressed()
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        val fragment = LoginFragment.newInstance(intent.extras)
        loginFragment = fragment

        showFragment(fragment, "LoginFragment", false)
        setSubtitle(R.string.toolbar_subtitle_login)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Forwards the new intent's extras to the fragment created in onCreate.
        loginFragment?.handleActivationToken(intent.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }
}
