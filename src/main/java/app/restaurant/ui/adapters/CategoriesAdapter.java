/*
 * Binds a list of CategoriesResponseResponse items into category_item cells, showing each name and
 * loading its image with Glide. Each bind sets a fresh click listener that reports the bound
 * category, and a null listener makes taps do nothing.
 */
package app.restaurant.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.models.categories.CategoriesResponseResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Shows categories as grid cells and forwards taps to the listener.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<CategoriesResponseResponse> items;
  AdapterListener listener;

  /**
   * Takes the listener first and the list second; the list is kept as given and must not be null,
   * since binds and counts read it.
   */
  public CategoriesAdapter(AdapterListener listener, List<CategoriesResponseResponse> items) {
    this.listener = listener;
    this.items = items;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    final CategoriesResponseResponse item = items.get(holder.getAdapterPosition());
    viewHolder.nameTextView.setText(item.getName());
    // default_image shows until the category's image loads.
    Glide.with(viewHolder.itemView.getContext()).load(item.getImage())
        .placeholder(R.drawable.default_image).into(viewHolder.imageView);
    // Reset on each bind because holders are recycled, so a tap reports the category bound now,
    // not an earlier one.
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
    // attachToRoot is false because RecyclerView adds the cell itself.
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item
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

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface AdapterListener {
    void onItemClick(CategoriesResponseResponse item);
  }
}
