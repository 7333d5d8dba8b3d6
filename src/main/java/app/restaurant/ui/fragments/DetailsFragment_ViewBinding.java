/*
 * Connects a DetailsFragment to the views of its inflated layout, then disconnects them. The
 * constructor looks up thirteen views by id in the source view, checks that each has the expected
 * class, and stores each in the fragment field of the same name. unbind sets those same fields
 * back to null and drops the fragment, so the fragment no longer holds the view tree. The
 * constructor must run on the UI thread before unbind, and unbind may run only once per binding.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;
import app.restaurant.ui.views.ViewFlipperIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class DetailsFragment_ViewBinding<T extends DetailsFragment> implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public DetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view found is of another class;
    // the quoted field name is only used in that error message. A layout missing any one of these
    // thirteen ids makes construction fail.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.shareRippleView = Utils.findRequiredViewAsType(source, R.id.shareRippleView, "field 'shareRippleView'", RippleView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipperIndicator.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", PercentRelativeLayout.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.addToCartRippleView = Utils.findRequiredViewAsType(source, R.id.addToCartRippleView, "field 'addToCartRippleView'", RippleView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.cartControlView = Utils.findRequiredViewAsType(source, R.id.cartControlView, "field 'cartControlView'", PercentLinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", PercentRelativeLayout.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The list of cleared fields must match the fields set in the constructor, or a view would
    // stay referenced after unbind.
    target.progressBar = null;
    target.backRippleView = null;
    target.cartRippleView = null;
    target.shareRippleView = null;
    target.viewFlipper = null;
    target.imageContainer = null;
    target.descriptionTextView = null;
    target.addToCartRippleView = null;
    target.priceTextView = null;
    target.titleTextView = null;
    target.cartControlView = null;
    target.rootView = null;
    target.cartIcon = null;

    // Cleared last, after every field, so that the null check above catches any later call.
    this.target = null;
  }
}
