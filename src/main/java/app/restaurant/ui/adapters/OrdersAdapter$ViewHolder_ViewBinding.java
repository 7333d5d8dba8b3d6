/*
 * Binds the six views of one orders row to an OrdersAdapter.ViewHolder and releases them on
 * unbind, using the same construct-then-unbind-once pattern as the activity binding.
 */
package app.restaurant.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrdersAdapter$ViewHolder_ViewBinding<T extends OrdersAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the ID or the view is not of the stated type.
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
    target.notesTextView = Utils.findRequiredViewAsType(source, R.id.notesTextView, "field 'notesTextView'", TextView.class);
    target.stateTextView = Utils.findRequiredViewAsType(source, R.id.stateTextView, "field 'stateTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobileTextView, "field 'mobileTextView'", TextView.class);
    // The delete control is looked up as an ImageView, so the row layout must declare it as one or
    // as a subclass.
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteBtn, "field 'deleteBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addressTextView = null;
    target.notesTextView = null;
    target.stateTextView = null;
    target.dateTextView = null;
    target.mobileTextView = null;
    target.deleteBtn = null;

    // Clearing target makes a second unbind throw through the null check above.
    this.target = null;
  }
}
