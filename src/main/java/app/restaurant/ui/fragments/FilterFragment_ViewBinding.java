/*
 * Finds the fragment's views inside a source view, stores them in the target's fields, and
 * attaches the target's two click handlers to two other views. Each lookup is required, so a
 * missing id or a view of the wrong type fails during binding. The binder keeps the target and
 * both clickable views so that unbind can later detach the listeners and null every field. A
 * second unbind call throws.
 */
package app.restaurant.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.ui.views.RippleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.victor.loading.rotate.RotateLoading;

public class FilterFragment_ViewBinding<T extends FilterFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove its click listener. categoryView below serves the same purpose.
   */
  private View subCategoryView;

  private View categoryView;

  @UiThread
  public FilterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.backRippleView = Utils.findRequiredViewAsType(source, R.id.backRippleView, "field 'backRippleView'", RippleView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.maxPrcieEditText = Utils.findRequiredViewAsType(source, R.id.maxPrcieEditText, "field 'maxPrcieEditText'", EditText.class);
    target.minPrcieEditText = Utils.findRequiredViewAsType(source, R.id.minPrcieEditText, "field 'minPrcieEditText'", EditText.class);
    target.categoryTextView = Utils.findRequiredViewAsType(source, R.id.categoryTextView, "field 'categoryTextView'", TextView.class);
    target.submitTextView = Utils.findRequiredViewAsType(source, R.id.submitTextView, "field 'submitTextView'", TextView.class);
    target.submitRippleView = Utils.findRequiredViewAsType(source, R.id.submitRippleView, "field 'submitRippleView'", RippleView.class);
    target.progressBarPrice = Utils.findRequiredViewAsType(source, R.id.progressBarPrice, "field 'progressBarPrice'", RotateLoading.class);
    target.progressBarCategory = Utils.findRequiredViewAsType(source, R.id.progressBarCategory, "field 'progressBarCategory'", RotateLoading.class);
    target.subCategoryTextView = Utils.findRequiredViewAsType(source, R.id.subCategoryTextView, "field 'subCategoryTextView'", TextView.class);
    // The description string names the handler, so a failed lookup shows which binding needed this
    // view.
    View view = Utils.findRequiredView(source, R.id.subCategoryView, "method 'onViewSubClicked'");
    subCategoryView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewSubClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewSubClicked();
      }
    });
    // Reuses the local variable for the second clickable view, which calls onViewClicked instead.
    view = Utils.findRequiredView(source, R.id.categoryView, "method 'onViewClicked'");
    categoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran. Throwing here stops a second call from dereferencing
    // the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backRippleView = null;
    target.titleTextView = null;
    target.searchEditText = null;
    target.maxPrcieEditText = null;
    target.minPrcieEditText = null;
    target.categoryTextView = null;
    target.submitTextView = null;
    target.submitRippleView = null;
    target.progressBarPrice = null;
    target.progressBarCategory = null;
    target.subCategoryTextView = null;

    // Listeners are cleared before the references are dropped, so the anonymous listeners, which
    // capture the target, no longer hold the fragment through these views.
    subCategoryView.setOnClickListener(null);
    subCategoryView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;

    // Clearing target last marks this binder as spent for the check above.
    this.target = null;
  }
}
