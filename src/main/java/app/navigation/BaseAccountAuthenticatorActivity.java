/*
 * Connects an activity to a pending account authenticator request. onCreate takes the response
 * object from the launching intent's "accountAuthenticatorResponse" extra and tells it the request
 * continues. A subclass stores its answer with setAccountAuthenticatorResult, and finish delivers
 * that bundle, or reports a "canceled" error when no bundle was set.
 */
package app.navigation;

import android.accounts.AccountAuthenticatorResponse;
import android.os.Bundle;

public abstract class BaseAccountAuthenticatorActivity extends BaseActivity {
  private AccountAuthenticatorResponse authenticatorResponse = null;
  private Bundle result = null;

  /** The answer sent to the account authenticator when this screen finishes. */
  public final void setAccountAuthenticatorResult(Bundle result) {
    this.result = result;
  }

  @Override
  public void finish() {
    AccountAuthenticatorResponse accountAuthenticatorResponse = this.authenticatorResponse;
    if (accountAuthenticatorResponse != null) {
      Bundle bundle = this.result;
      if (bundle != null) {
        accountAuthenticatorResponse.onResult(bundle);
      } else {
        accountAuthenticatorResponse.onError(4, "canceled");
      }
      // Clearing the response means a second finish call cannot answer the same request again.
      this.authenticatorResponse = null;
    }
    super.finish();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    this.authenticatorResponse = (AccountAuthenticatorResponse) getIntent().getParcelableExtra("accountAuthenticatorResponse");
    AccountAuthenticatorResponse accountAuthenticatorResponse = this.authenticatorResponse;
    if (accountAuthenticatorResponse != null) {
      accountAuthenticatorResponse.onRequestContinued();
    }
  }
}
