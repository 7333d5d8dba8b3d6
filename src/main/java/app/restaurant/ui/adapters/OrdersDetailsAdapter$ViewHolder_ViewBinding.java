/*
 * Binds the name, count and price text views of an order product row into
 * OrdersDetailsAdapter.ViewHolder. unbind nulls the same three fields and then the target, so a
 * second unbind throws.
 */
package app.restaurant.ui.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import app.restaurant.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrdersDetailsAdapter$ViewHolder_ViewBinding<T extends OrdersDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OrdersDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the row lacks that id or holds another
    // view type, so the holder never ends up with a null view.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTextView = null;
    target.countTextView = null;
    target.priceTextView = null;

    this.target = null;
  }
}
