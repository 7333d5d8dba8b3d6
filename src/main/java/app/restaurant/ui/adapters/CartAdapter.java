/*
 * Binds cart rows from a list of HelloWordEntity items into cart_item views, with labels in the
 * stored app language and prices followed by the stored currency. Each bind rebuilds the holder's
 * click listeners so that row, edit and delete taps report the item bound now, and a null listener
 * makes taps do nothing.
 */
package app.restaurant.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppConfig;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.entities.HelloWordEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows the cart rows and forwards row, edit and delete taps to the listener.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Read on every bind and count, so it must not be null; the adapter keeps the caller's list, not
   * a copy.
   */
  private List<HelloWordEntity> items;
  AdapterListener listener;

  public CartAdapter(List<HelloWordEntity> items, AdapterListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    final HelloWordEntity item = items.get(holder.getAdapterPosition());
    // The leading space separates the number from the currency, e.g. Price : 5 USD;
    // AppConfig.CURRENCY is used when none is stored.
    final String currency = " " + AppRecord.get(AppRecord.CURRENCY, AppConfig.CURRENCY);
    // Drops a trailing .0 from the quantity text: 2.0 shows as 2, while 2.5 stays 2.5.
    final String quantity = ("" + item.getQuantity()).endsWith(".0")
        ? ("" + item.getQuantity()).replace(".0", "") : "" + item.getQuantity();
    // The general name is set first; the language branch below then replaces it with the Arabic or
    // English name.
    viewHolder.nameTextView.setText(item.getName());
    // The Arabic and English branches each fill name, price, quantity and total with the same
    // figures and labels in their own language.
    AppFactory.determineAppLanguage(new AppLanguage() {
      @Override
      public void onArabic() {
        viewHolder.nameTextView.setText(item.getAr_name());
        viewHolder.priceTextView.setText("السعر : " + item.getPrice() + currency);
        viewHolder.quantityTextView.setText("الكمية : " + quantity);
        viewHolder.totalTextView.setText("المجموع : " + item.getTotal() + currency);
      }

      @Override
      public void onEnglish() {
        viewHolder.nameTextView.setText(item.getEn_name());
        viewHolder.priceTextView.setText("Price : " + item.getPrice() + currency);
        viewHolder.quantityTextView.setText("Quantity : " + quantity);
        viewHolder.totalTextView.setText("Total : " + item.getTotal() + currency);
      }

      @Override
      public void onKurdish() {
      }
    });
    // Glide shows default_image until the item's image loads into the row.
    Glide.with(viewHolder.itemView.getContext()).load(item.getImage())
        .placeholder(R.drawable.default_image).into(viewHolder.imageView);
    // Listeners are set again on every bind because holders are recycled; the final item captured
    // here is what each tap reports.
    viewHolder.editBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemEditClick(item);
        }
      }
    });
    viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemDeleteClick(item);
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
    // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
    // gives the row its layout params.
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item
        , parent, false));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.priceTextView)
    TextView priceTextView;
    @BindView(R.id.quantityTextView)
    TextView quantityTextView;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.editBtn)
    TextView editBtn;
    @BindView(R.id.deleteBtn)
    TextView deleteBtn;

    ViewHolder(View view) {
      super(view);
      // Fills the @BindView fields below; each id must exist in cart_item or binding throws.
      ButterKnife.bind(this, view);
    }
  }

  public interface AdapterListener {
    void onItemClick(HelloWordEntity item);

    void onItemEditClick(HelloWordEntity item);

    void onItemDeleteClick(HelloWordEntity item);
  }
}
