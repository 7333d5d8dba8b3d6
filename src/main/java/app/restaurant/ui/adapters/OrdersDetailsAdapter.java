/*
 * Lists one order's products. Each row shows the product name, then a count and a price with a
 * trailing ".0" dropped, and the price is followed by the stored currency. The count and price
 * labels come from the language callback: the Arabic and English branches write prefixed texts,
 * while the Kurdish branch writes nothing to those two views.
 */
package app.restaurant.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppConfig;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.models.orders.OrdersResponseResponseProducts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Shows the products of one order with their count and price.
 */
public class OrdersDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<OrdersResponseResponseProducts> items;

  public OrdersDetailsAdapter(List<OrdersResponseResponseProducts> items) {
    this.items = items;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    final OrdersResponseResponseProducts item = items.get(holder.getAdapterPosition());
    // A count of 2.0 prints as "2.0", ends with ".0" and becomes "2"; a count of 2.5 prints as
    // "2.5" and is kept as it is.
    final String count = ("" + item.getCount()).endsWith(".0")
        ? ("" + item.getCount()).replace(".0", "") : "" + item.getCount();
    // The price is trimmed the same way, then gets a space and the value of AppRecord.get for
    // CURRENCY, with AppConfig.CURRENCY as the second argument; for example, 15.0 becomes "15"
    // followed by a space and that currency.
    final String price = (("" + item.getPrice()).endsWith(".0")
        ? ("" + item.getPrice()).replace(".0", "") : "" + item.getPrice()) + " " + AppRecord.get(AppRecord.CURRENCY, AppConfig.CURRENCY);
    viewHolder.nameTextView.setText(item.getName());
    // count and price are final locals so the anonymous callback can read them; the callback sets
    // the labels for whichever language AppFactory reports.
    AppFactory.determineAppLanguage(new AppLanguage() {
      @Override
      public void onArabic() {
        viewHolder.countTextView.setText("العدد : " + count);
        viewHolder.priceTextView.setText("السعر : " + price);
      }

      @Override
      public void onEnglish() {
        viewHolder.countTextView.setText("Count : " + count);
        viewHolder.priceTextView.setText("Price : " + price);
      }

      @Override
      public void onKurdish() {
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_product_item
        , parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.countTextView)
    TextView countTextView;
    @BindView(R.id.priceTextView)
    TextView priceTextView;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
