/*
 * Ties the contact row's two text views to a ContactUsAdapter.ViewHolder and later detaches them:
 * the constructor fills the holder's fields from the row view, and unbind clears them, once only.
 */
package app.restaurant.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.restaurant.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ContactUsAdapter$ViewHolder_ViewBinding<T extends ContactUsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ContactUsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view is not a TextView, and the quoted
    // field name goes into that error.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(source, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.phoneTextView = null;

    this.target = null;
  }
}
