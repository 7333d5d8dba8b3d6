/*
 * Binds the views of the login layout into the fields of a LoginFragment and releases them again.
 * The constructor looks up each id in the inflated root and stores the typed view in the target's
 * field. unbind nulls those same fields and then the target, so each binding is released once.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another type makes construction fail, with
   * the quoted field name in the error. Runs on the UI thread after inflation, as in
   * LoginFragment.onCreateView.
   */
  @UiThread
  public LoginFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.createAccountRippleView = Utils.findRequiredViewAsType(source, R.id.createAccountRippleView, "field 'createAccountRippleView'", RippleView.class);
    target.loginRippleView = Utils.findRequiredViewAsType(source, R.id.loginRippleView, "field 'loginRippleView'", RippleView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.createAccountTextView = Utils.findRequiredViewAsType(source, R.id.createAccountTextView, "field 'createAccountTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    target.switchLanguage = Utils.findRequiredViewAsType(source, R.id.switchLanguage, "field 'switchLanguage'", SwitchCompat.class);
  }

  /**
   * Reached from LoginFragment.onDestroyView. A second call sees target null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.createAccountRippleView = null;
    target.loginRippleView = null;
    target.usernameEditText = null;
    target.passwordEditText = null;
    target.loginTextView = null;
    target.createAccountTextView = null;
    target.languageTextView = null;
    target.switchLanguage = null;

    this.target = null;
  }
}
