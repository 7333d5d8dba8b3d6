/*
 * Connects OrderDetailsFragment's @BindView fields to the views of an inflated layout. The
 * constructor looks up each id in the source view and assigns the typed view to the matching
 * field. unbind sets every field and the target to null. It can be used once per binding, matching
 * ButterKnife.bind in onCreateView and unbind in onDestroyView.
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

public class OrderDetailsFragment_ViewBinding<T extends OrderDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // class; the quoted field name goes into the error message.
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
    target.sendTextView = Utils.findRequiredViewAsType(source, R.id.sendTextView, "field 'sendTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the target is already null.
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
    target.sendTextView = null;
    target.totalTextView = null;
    target.titleTextView = null;

    // Dropping the target reference ends this binding and marks it as cleared for the check above.
    this.target = null;
  }
}
