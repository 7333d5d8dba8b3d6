/*
 * Binds MainFragment's 21 view fields, which are 11 ripple views, the cart icon and 9 labels, by
 * looking up each id in the inflated root view, and clears them again on unbind. The constructor
 * does every lookup, so the fields are ready as soon as ButterKnife.bind returns in onCreateView.
 * The type parameter lets the same binding serve any subclass of MainFragment.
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

public class MainFragment_ViewBinding<T extends MainFragment> implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup requires the view to exist and to be of the given class, otherwise
   * findRequiredViewAsType throws, and the quoted description names the field in that error; a
   * layout missing any of these ids therefore fails at bind time rather than leaving a null field.
   */
  @UiThread
  public MainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.offersRippleView = Utils.findRequiredViewAsType(source, R.id.offersRippleView, "field 'offersRippleView'", RippleView.class);
    target.menuRippleView = Utils.findRequiredViewAsType(source, R.id.menuRippleView, "field 'menuRippleView'", RippleView.class);
    target.contactUsRippleView = Utils.findRequiredViewAsType(source, R.id.contactUsRippleView, "field 'contactUsRippleView'", RippleView.class);
    target.gallaryRippleView = Utils.findRequiredViewAsType(source, R.id.gallaryRippleView, "field 'gallaryRippleView'", RippleView.class);
    target.giftsRippleView = Utils.findRequiredViewAsType(source, R.id.giftsRippleView, "field 'giftsRippleView'", RippleView.class);
    target.mapRippleView = Utils.findRequiredViewAsType(source, R.id.mapRippleView, "field 'mapRippleView'", RippleView.class);
    target.instgramRippleView = Utils.findRequiredViewAsType(source, R.id.instgramRippleView, "field 'instgramRippleView'", RippleView.class);
    target.facebookRippleView = Utils.findRequiredViewAsType(source, R.id.facebookRippleView, "field 'facebookRippleView'", RippleView.class);
    target.youtubeRippleView = Utils.findRequiredViewAsType(source, R.id.youtubeRippleView, "field 'youtubeRippleView'", RippleView.class);
    target.logoRippleView = Utils.findRequiredViewAsType(source, R.id.logoRippleView, "field 'logoRippleView'", RippleView.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.offersLabelTextView = Utils.findRequiredViewAsType(source, R.id.offersLabelTextView, "field 'offersLabelTextView'", TextView.class);
    target.menuLabelTextView = Utils.findRequiredViewAsType(source, R.id.menuLabelTextView, "field 'menuLabelTextView'", TextView.class);
    target.contactUsLabelTextView = Utils.findRequiredViewAsType(source, R.id.contactUsLabelTextView, "field 'contactUsLabelTextView'", TextView.class);
    target.gallaryLabelTextView = Utils.findRequiredViewAsType(source, R.id.gallaryLabelTextView, "field 'gallaryLabelTextView'", TextView.class);
    target.giftsLabelTextView = Utils.findRequiredViewAsType(source, R.id.giftsLabelTextView, "field 'giftsLabelTextView'", TextView.class);
    target.mapLabelTextView = Utils.findRequiredViewAsType(source, R.id.mapLabelTextView, "field 'mapLabelTextView'", TextView.class);
    target.instagramLabelTextView = Utils.findRequiredViewAsType(source, R.id.instagramLabelTextView, "field 'instagramLabelTextView'", TextView.class);
    target.facebookLabelTextView = Utils.findRequiredViewAsType(source, R.id.facebookLabelTextView, "field 'facebookLabelTextView'", TextView.class);
    target.youtubeLabelTextView = Utils.findRequiredViewAsType(source, R.id.youtubeLabelTextView, "field 'youtubeLabelTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cartRippleView = null;
    target.offersRippleView = null;
    target.menuRippleView = null;
    target.contactUsRippleView = null;
    target.gallaryRippleView = null;
    target.giftsRippleView = null;
    target.mapRippleView = null;
    target.instgramRippleView = null;
    target.facebookRippleView = null;
    target.youtubeRippleView = null;
    target.logoRippleView = null;
    target.cartIcon = null;
    target.offersLabelTextView = null;
    target.menuLabelTextView = null;
    target.contactUsLabelTextView = null;
    target.gallaryLabelTextView = null;
    target.giftsLabelTextView = null;
    target.mapLabelTextView = null;
    target.instagramLabelTextView = null;
    target.facebookLabelTextView = null;
    target.youtubeLabelTextView = null;

    // Clearing target last drops the reference to the fragment and arms the double-unbind check
    // above.
    this.target = null;
  }
}
