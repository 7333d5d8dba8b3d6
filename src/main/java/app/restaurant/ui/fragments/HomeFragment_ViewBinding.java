/*
 * Binds the views of a home screen layout into fields of a HomeFragment and later releases them.
 * The constructor looks up each view by its id in the given root view and stores it, typed as
 * RippleView, TextView or ImageView, in the matching field of the target. unbind nulls those same
 * fields and then drops the target. The two calls form one pair per binding, because a second
 * unbind is rejected.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets subclasses of HomeFragment reuse these bindings, since every field is
 * assigned through T.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind runs; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread with source already inflated. Every lookup is required, so
   * construction fails if the layout lacks one of these ids or holds a view of another type there,
   * and the quoted field name identifies which one in the error.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.navRippleView = Utils.findRequiredViewAsType(source, R.id.navRippleView, "field 'navRippleView'", RippleView.class);
    target.categoriesRippleView = Utils.findRequiredViewAsType(source, R.id.categoriesRippleView, "field 'categoriesRippleView'", RippleView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.welcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcomeTextView, "field 'welcomeTextView'", TextView.class);
    target.accountRippleView = Utils.findRequiredViewAsType(source, R.id.accountRippleView, "field 'accountRippleView'", RippleView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.ordersRippleView = Utils.findRequiredViewAsType(source, R.id.ordersRippleView, "field 'ordersRippleView'", RippleView.class);
    target.filterRippleView = Utils.findRequiredViewAsType(source, R.id.filterRippleView, "field 'filterRippleView'", RippleView.class);
    target.productsRippleView = Utils.findRequiredViewAsType(source, R.id.productsRippleView, "field 'productsRippleView'", RippleView.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.productsTextViewLabel = Utils.findRequiredViewAsType(source, R.id.productsTextViewLabel, "field 'productsTextViewLabel'", TextView.class);
    target.categoriesTextViewLabel = Utils.findRequiredViewAsType(source, R.id.categoriesTextViewLabel, "field 'categoriesTextViewLabel'", TextView.class);
    target.accountTextViewLabel = Utils.findRequiredViewAsType(source, R.id.accountTextViewLabel, "field 'accountTextViewLabel'", TextView.class);
    target.ordersTextViewLabel = Utils.findRequiredViewAsType(source, R.id.ordersTextViewLabel, "field 'ordersTextViewLabel'", TextView.class);
  }

  /**
   * Clearing every field means the fragment no longer references the old view tree. A second call
   * finds target null and throws IllegalStateException instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.navRippleView = null;
    target.categoriesRippleView = null;
    target.cartRippleView = null;
    target.welcomeTextView = null;
    target.accountRippleView = null;
    target.logo = null;
    target.ordersRippleView = null;
    target.filterRippleView = null;
    target.productsRippleView = null;
    target.cartIcon = null;
    target.productsTextViewLabel = null;
    target.categoriesTextViewLabel = null;
    target.accountTextViewLabel = null;
    target.ordersTextViewLabel = null;

    this.target = null;
  }
}
