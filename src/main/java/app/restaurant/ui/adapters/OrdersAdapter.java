/*
 * Shows a list of orders in a RecyclerView, one row per order, with address, notes, status, date
 * and phone rendered in the app's current language. Rows are inflated in onCreateViewHolder and
 * filled in onBindViewHolder. The bind step also colors the status text by status ID and wires the
 * row and its delete icon to the AdapterListener. Clicks are only reported through the listener;
 * the adapter has no remove method, so a caller that deletes an order must update the list through
 * addItem.
 */
package app.restaurant.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.models.orders.OrdersResponseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class OrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private List<OrdersResponseResponse> items = new ArrayList<>();
  AdapterListener listener;
  Context context;

  public OrdersAdapter(AdapterListener listener, List<OrdersResponseResponse> items) {
    this.listener = listener;
    // The caller's list is kept as is, not copied, so both addItem methods change that same list
    // object.
    this.items = items;
  }

  public void addItem(OrdersResponseResponse item) {
    items.add(item);
    // notifyDataSetChanged redraws every row, even when only one item was appended.
    notifyDataSetChanged();
  }

  public void addItem(List<OrdersResponseResponse> items) {
    // Replaces the whole contents rather than appending, although it shares its name with the
    // single-item add.
    this.items.clear();
    this.items.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    // The position is re-read from the holder. The order is captured as final so the click
    // listeners below report the order this row was bound to.
    final OrdersResponseResponse item = items.get(holder.getAdapterPosition());
    // Status IDs 1 to 5 each get their own text color. Any other ID leaves the color untouched, so
    // a recycled row keeps the color of the order it showed before.
    if (item.getStatus_id() == 1) {
      ((ViewHolder) holder).stateTextView.setTextColor(Color.parseColor("#f19f09"));
    }else if (item.getStatus_id() ==2){
      ((ViewHolder) holder).stateTextView.setTextColor(Color.parseColor("#438eb9"));
    }else if (item.getStatus_id() ==3){
      ((ViewHolder) holder).stateTextView.setTextColor(Color.parseColor("#f13f09"));
    }else if (item.getStatus_id() ==4){
      ((ViewHolder) holder).stateTextView.setTextColor(Color.parseColor("#6209f1"));
    }else if (item.getStatus_id() ==5){
      ((ViewHolder) holder).stateTextView.setTextColor(Color.parseColor("#43b957"));
    }
    // Labels and values are set only for Arabic and English. The Kurdish branch sets nothing, so
    // the five texts keep whatever the view already held.
    AppFactory.determineAppLanguage(new AppLanguage() {
      @Override
      public void onArabic() {
        ((ViewHolder) holder).addressTextView.setText("العنوان : " + item.getCity().getName() +" | " + item.getDelivery_address());
        ((ViewHolder) holder).notesTextView.setText("ملاحظات : " + item.getNotes());
        ((ViewHolder) holder).stateTextView.setText("الحالة : " + item.getStatus());
        ((ViewHolder) holder).dateTextView.setText("تاريخ الطلب : " + item.getCreate_date());
        ((ViewHolder) holder).mobileTextView.setText("موبايل : " + item.getPhone());
      }

      @Override
      public void onEnglish() {
        ((ViewHolder) holder).addressTextView.setText("Address : " + item.getCity().getName() +" | " + item.getDelivery_address());
        ((ViewHolder) holder).notesTextView.setText("Notes : " + item.getNotes());
        ((ViewHolder) holder).stateTextView.setText("State : " + item.getStatus());
        ((ViewHolder) holder).dateTextView.setText("Date : " + item.getCreate_date());
        ((ViewHolder) holder).mobileTextView.setText("Mobile : " + item.getPhone());
      }

      @Override
      public void onKurdish() {

      }
    });

    // Listeners are replaced on each bind so the row reports its current order; a null listener
    // makes clicks do nothing.
    viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onDeleteClick(item);
        }
      }
    });
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(item);
        }
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    this.context = parent.getContext();
    // attachToRoot is false because the RecyclerView attaches the row itself; the layout used is
    // offer_item.
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_item
        , parent, false));
  }

  public AdapterListener getListener() {
    return listener;
  }

  public void setListener(AdapterListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.addressTextView)
    TextView addressTextView;
    @BindView(R.id.notesTextView)
    TextView notesTextView;
    @BindView(R.id.stateTextView)
    TextView stateTextView;
    @BindView(R.id.dateTextView)
    TextView dateTextView;
    @BindView(R.id.mobileTextView)
    TextView mobileTextView;
    @BindView(R.id.deleteBtn)
    ImageView deleteBtn;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);

    }
  }

  /**
   * Receives the order behind a tapped row or a tapped delete icon.
   */
  public interface AdapterListener {
    void onItemClick(OrdersResponseResponse item);

    void onDeleteClick(OrdersResponseResponse item);
  }
}
