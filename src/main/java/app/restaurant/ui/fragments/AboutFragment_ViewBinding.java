/*
 * Binds the About screen's loading spinner, back button, title and content text to AboutFragment's
 * fields. unbind clears those four fields and the target.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AboutFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Views are found inside the fragment's root view; each must exist with a matching class, or
    // the lookup throws and names the field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.backRippleView = null;
    target.titleTextView = null;
    target.contentTextView = null;

    this.target = null;
  }
}
