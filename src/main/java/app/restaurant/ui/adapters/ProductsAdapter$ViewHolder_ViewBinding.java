/*
 * Attaches the image, name and price views of a product row to ProductsAdapter.ViewHolder. unbind
 * reverses this once and throws IllegalStateException on a second call.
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

public class ProductsAdapter$ViewHolder_ViewBinding<T extends ProductsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The image is looked up as an ImageView and the two texts as TextViews; a missing id or a
    // different view class makes the lookup throw with the quoted field name.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.nameTextView = null;
    target.priceTextView = null;

    this.target = null;
  }
}
