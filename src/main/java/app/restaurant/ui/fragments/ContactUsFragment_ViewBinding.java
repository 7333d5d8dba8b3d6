/*
 * Ties ContactUsFragment's refresh layout, list, back button and spinner to its fields. unbind
 * clears them and the target so the fragment no longer holds those views.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyz.widget.PullRefreshLayout;
import com.victor.loading.rotate.RotateLoading;

public class ContactUsFragment_ViewBinding<T extends ContactUsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ContactUsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws and names the field
    // given here.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", PullRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RotateLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check runs before any field is touched, so a repeated unbind changes nothing and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.backRippleView = null;
    target.progressBar = null;

    this.target = null;
  }
}
