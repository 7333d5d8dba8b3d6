/*
 * Fills the view fields of a CreateAccountFragment from an inflated layout and later clears them
 * again. The constructor looks up each view by its R.id inside the given source view and writes it
 * straight into the matching field of the target, so those fields must be reachable from this
 * package. unbind then sets the same fields to null and drops the target. A binding is used once:
 * construct it after the layout exists, and call unbind a single time when the views go away.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The type parameter lets one binding serve CreateAccountFragment or any subclass, writing into
 * the fields it inherits.
 */
public class CreateAccountFragment_ViewBinding<T extends CreateAccountFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value afterwards marks the binding as cleared, which
   * unbind checks.
   */
  protected T target;

  /**
   * Runs on the UI thread, as the annotation requires, because it walks the view tree of source.
   * Every lookup happens here at once, so a layout that lacks one of these ids fails at binding
   * time rather than on first use.
   */
  @UiThread
  public CreateAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the quoted field when no
    // view has the id or the view is not of the requested class.
    target.loginRippleView = Utils.findRequiredViewAsType(source, R.id.loginRippleView, "field 'loginRippleView'", RippleView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.usernameEditText, "field 'usernameEditText'", EditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", EditText.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", EditText.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", TextView.class);
    // The line fields use findRequiredView, which only checks that the view exists and assigns it
    // as a plain View without a cast.
    target.genderLine = Utils.findRequiredView(source, R.id.genderLine, "field 'genderLine'");
    target.genderView = Utils.findRequiredViewAsType(source, R.id.genderView, "field 'genderView'", PercentLinearLayout.class);
    target.cityView = Utils.findRequiredViewAsType(source, R.id.cityView, "field 'cityView'", PercentLinearLayout.class);
    target.cityLine = Utils.findRequiredView(source, R.id.cityLine, "field 'cityLine'");
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.addressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'addressView'", PercentLinearLayout.class);
    target.addressLine = Utils.findRequiredView(source, R.id.addressLine, "field 'addressLine'");
    target.dateLine = Utils.findRequiredView(source, R.id.dateLine, "field 'dateLine'");
    target.dateView = Utils.findRequiredViewAsType(source, R.id.dateView, "field 'dateView'", PercentLinearLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.passwordView, "field 'passwordView'", PercentLinearLayout.class);
    target.confirmPasswordView = Utils.findRequiredViewAsType(source, R.id.confirmPasswordView, "field 'confirmPasswordView'", PercentLinearLayout.class);
    target.passwordLine = Utils.findRequiredView(source, R.id.passwordLine, "field 'passwordLine'");
    target.confirmPasswordLine = Utils.findRequiredView(source, R.id.confirmPasswordLine, "field 'confirmPasswordLine'");
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.genderTextView = Utils.findRequiredViewAsType(source, R.id.genderTextView, "field 'genderTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.emailView, "field 'emailView'", PercentLinearLayout.class);
    target.emailLine = Utils.findRequiredView(source, R.id.emailLine, "field 'emailLine'");
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version to get the fields
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference, even
    // though the field is reset at the end.
    T target = this.target;
    // A second call lands here, because the first call leaves target null; callers must call
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is cleared here, so the fragment stops holding views from
    // a discarded layout. A field added to the constructor needs a matching line here.
    target.loginRippleView = null;
    target.backRippleView = null;
    target.screenTitleTextView = null;
    target.logo = null;
    target.usernameEditText = null;
    target.emailEditText = null;
    target.phoneEditText = null;
    target.lastNameEditText = null;
    target.firstNameEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.submitRippleView = null;
    target.submitTextView = null;
    target.cityTextView = null;
    target.genderLine = null;
    target.genderView = null;
    target.cityView = null;
    target.cityLine = null;
    target.addressEditText = null;
    target.addressView = null;
    target.addressLine = null;
    target.dateLine = null;
    target.dateView = null;
    target.passwordView = null;
    target.confirmPasswordView = null;
    target.passwordLine = null;
    target.confirmPasswordLine = null;
    target.loginTextView = null;
    target.genderTextView = null;
    target.dateTextView = null;
    target.emailView = null;
    target.emailLine = null;

    // Cleared last, after the fields, which is what makes any later unbind call throw.
    this.target = null;
  }
}
