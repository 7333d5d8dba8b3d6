/*
 * Shows products as grid cells. onCreateViewHolder inflates product_item. onBindViewHolder fills
 * the name, price and image, then installs a click listener that passes the item and its position
 * to the AdapterListener. The name is chosen per language, the price carries the stored currency,
 * and Glide loads the main image with a default placeholder.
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
import app.restaurant.models.products.ProductsResponseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows products as grid cells with name and price, and forwards taps to the listener.
 */
public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<ProductsResponseResponse> items;
  AdapterListener listener;

  public ProductsAdapter(AdapterListener listener, List<ProductsResponseResponse> items) {
    this.listener = listener;
    this.items = items;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    // The position is captured at bind time, so a tap reports this value even if rows have moved
    // since, until the row is bound again.
    final int itemPosition = holder.getAdapterPosition();
    final ProductsResponseResponse item = items.get(itemPosition);
    // The generic name is set first so that it stays when the callback picks neither Arabic nor
    // English, as in the Kurdish branch.
    viewHolder.nameTextView.setText(item.getName());
    AppFactory.determineAppLanguage(new AppLanguage() {
      @Override
      public void onArabic() {
        viewHolder.nameTextView.setText(item.getAr_name());
      }

      @Override
      public void onEnglish() {
        viewHolder.nameTextView.setText(item.getEn_name());
      }

      @Override
      public void onKurdish() {
      }
    });
    viewHolder.priceTextView.setText(item.getPrice() + " " + AppRecord.get(AppRecord.CURRENCY, AppConfig.CURRENCY));
    // Glide shows default_image until the new image arrives, so a recycled cell does not keep
    // showing its previous product's picture.
    Glide.with(viewHolder.itemView.getContext()).load(item.getMain_image())
        .placeholder(R.drawable.default_image).into(viewHolder.imageView);
    // A new listener is set on each bind and replaces the one from the row's previous item; with a
    // null listener, taps do nothing.
    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (listener != null) {
          listener.onItemClick(item, itemPosition);
        }
      }
    });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_item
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

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface AdapterListener {
    void onItemClick(ProductsResponseResponse item, int pos);
  }
}
