/*
 * Fills CategoriesFragment's fields from its inflated layout: the pull-to-refresh layout, list,
 * back and cart buttons, spinner, cart icon and title. unbind sets those seven fields and the
 * target back to null. The fragment must unbind only once per binding, since a second call throws.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.victor.loading.rotate.RotateLoading;

public class CategoriesFragment_ViewBinding<T extends CategoriesFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoriesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the id is absent or the view has another
    // class, so the fragment can rely on these fields being non-null after construction.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
    target.cartIcon = Utils.findRequiredViewAsType(source, R.id.cartIcon, "field 'cartIcon'", ImageView.class);
    target.cartRippleView = Utils.findRequiredViewAsType(source, R.id.cartRippleView, "field 'cartRippleView'", RippleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.backRippleView = null;
    target.progressBar = null;
    target.cartIcon = null;
    target.cartRippleView = null;
    target.titleTextView = null;

    // The target is dropped last, which lets a later unbind detect the cleared state.
    this.target = null;
  }
}
