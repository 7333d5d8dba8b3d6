/*
 * Attaches a CartFragment to the views of an inflated layout and later detaches it. The
 * constructor finds each view in source by resource id, checks its type and stores it in the
 * fragment's matching field. unbind sets those same fields back to null and drops the fragment
 * reference, so it must run once, after the views are no longer needed; a second call throws.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread. findRequiredViewAsType throws when an id is missing from source or the
   * view found has another type, so every id listed must exist in the layout with the class given.
   */
  @UiThread
  public CartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when this lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.clearRippleView = Utils.findRequiredViewAsType(source, R.id.clearRippleView, "field 'clearRippleView'", RippleView.class);
    target.completeRippleView = Utils.findRequiredViewAsType(source, R.id.completeRippleView, "field 'completeRippleView'", RippleView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", PercentLinearLayout.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", CardView.class);
    target.notesEditText = Utils.findRequiredViewAsType(source, R.id.notesEditText, "field 'notesEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.addressEditText, "field 'addressEditText'", EditText.class);
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobileEditText, "field 'mobileEditText'", EditText.class);
    target.submiteRippleView = Utils.findRequiredViewAsType(source, R.id.submiteRippleView, "field 'submiteRippleView'", RippleView.class);
    target.orderView = Utils.findRequiredViewAsType(source, R.id.orderView, "field 'orderView'", PercentRelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", PercentLinearLayout.class);
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.emptyTextView, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is refused instead of passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.backRippleView = null;
    target.clearRippleView = null;
    target.completeRippleView = null;
    target.valueTextView = null;
    target.footer = null;
    target.headerView = null;
    target.notesEditText = null;
    target.addressEditText = null;
    target.mobileEditText = null;
    target.submiteRippleView = null;
    target.orderView = null;
    target.emptyView = null;
    target.sendTextView = null;
    target.totalTextView = null;
    target.titleTextView = null;
    target.emptyTextView = null;

    // Clearing the reference releases the fragment even while this binding object is still held,
    // and makes the check above fail on any later call.
    this.target = null;
  }
}
