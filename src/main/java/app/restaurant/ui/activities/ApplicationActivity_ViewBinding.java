/*
 * Copies each required view from an ApplicationActivity's layout into the activity's fields, and
 * later clears them. The constructor looks up every view by its resource ID in the given source
 * hierarchy. unbind sets the same fields back to null. Construct once when the layout exists, and
 * call unbind at most once when the views go away, since a second call throws.
 */
package app.restaurant.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter T lets the binding assign to the package-visible view fields of
 * ApplicationActivity or any subclass of it.
 */
public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  @UiThread
  public ApplicationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view with this ID under source and casts it to the given
    // class. If the ID is absent it throws, using the quoted field description in the message, so
    // a layout missing any of these views fails at bind time rather than later.
    target.productsMenuRippleView = Utils.findRequiredViewAsType(source, R.id.productsMenuRippleView, "field 'productsMenuRippleView'", RippleView.class);
    target.categoriesMenuRippleView = Utils.findRequiredViewAsType(source, R.id.categoriesMenuRippleView, "field 'categoriesMenuRippleView'", RippleView.class);
    target.cartsMenuRippleView = Utils.findRequiredViewAsType(source, R.id.cartsMenuRippleView, "field 'cartsMenuRippleView'", RippleView.class);
    target.ordersMenuRippleView = Utils.findRequiredViewAsType(source, R.id.ordersMenuRippleView, "field 'ordersMenuRippleView'", RippleView.class);
    target.accountMenuRippleView = Utils.findRequiredViewAsType(source, R.id.accountMenuRippleView, "field 'accountMenuRippleView'", RippleView.class);
    target.searchMenuRippleView = Utils.findRequiredViewAsType(source, R.id.searchMenuRippleView, "field 'searchMenuRippleView'", RippleView.class);
    target.productsTextView = Utils.findRequiredViewAsType(source, R.id.productsTextView, "field 'productsTextView'", TextView.class);
    target.categoriesTextView = Utils.findRequiredViewAsType(source, R.id.categoriesTextView, "field 'categoriesTextView'", TextView.class);
    target.cartTextView = Utils.findRequiredViewAsType(source, R.id.cartTextView, "field 'cartTextView'", TextView.class);
    target.ordersTextView = Utils.findRequiredViewAsType(source, R.id.ordersTextView, "field 'ordersTextView'", TextView.class);
    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.accountTextView, "field 'accountTextView'", TextView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchTextView, "field 'searchTextView'", TextView.class);
    target.logoutTextView = Utils.findRequiredViewAsType(source, R.id.logoutTextView, "field 'logoutTextView'", TextView.class);
    target.languageTextView = Utils.findRequiredViewAsType(source, R.id.languageTextView, "field 'languageTextView'", TextView.class);
    // The layout ID here is drawer_layout while the field is drawerLayout, so renaming either side
    // means changing this line with it.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.logoutRippleView = Utils.findRequiredViewAsType(source, R.id.logoutRippleView, "field 'logoutRippleView'", RippleView.class);
    target.switchLanguage = Utils.findRequiredViewAsType(source, R.id.switchLanguage, "field 'switchLanguage'", SwitchCompat.class);
    target.aboutRippleView = Utils.findRequiredViewAsType(source, R.id.aboutRippleView, "field 'aboutRippleView'", RippleView.class);
    target.aboutTextView = Utils.findRequiredViewAsType(source, R.id.aboutTextView, "field 'aboutTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Turns a second unbind into an exception instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to the view tree, so touching any of
    // these views after unbind gives a NullPointerException.
    target.productsMenuRippleView = null;
    target.categoriesMenuRippleView = null;
    target.cartsMenuRippleView = null;
    target.ordersMenuRippleView = null;
    target.accountMenuRippleView = null;
    target.searchMenuRippleView = null;
    target.productsTextView = null;
    target.categoriesTextView = null;
    target.cartTextView = null;
    target.ordersTextView = null;
    target.accountTextView = null;
    target.searchTextView = null;
    target.logoutTextView = null;
    target.languageTextView = null;
    target.drawerLayout = null;
    target.logoutRippleView = null;
    target.switchLanguage = null;
    target.aboutRippleView = null;
    target.aboutTextView = null;

    // Dropping the target both releases the activity and arms the null check above for any later
    // call.
    this.target = null;
  }
}
