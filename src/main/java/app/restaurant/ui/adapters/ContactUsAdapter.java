/*
 * Turns a list of contacts into RecyclerView rows. onCreateViewHolder inflates contact_item, and
 * the holder binds its views through ButterKnife. onBindViewHolder then copies each item's name
 * and phone into those views. The list is stored as passed, not copied, so the row count and
 * contents follow whatever that list holds.
 */
package app.restaurant.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.models.basics.BasicsResponseAbout_appContacts;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * Shows the contacts, each with its name and phone.
 */
public class ContactUsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private List<BasicsResponseAbout_appContacts> items;
  AdapterListener listener;

  public ContactUsAdapter(AdapterListener listener, List<BasicsResponseAbout_appContacts> items) {
    this.listener = listener;
    this.items = items;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final ViewHolder viewHolder = (ViewHolder) holder;
    // The item is looked up by the holder's adapter position rather than the position parameter.
    final BasicsResponseAbout_appContacts item = items.get(holder.getAdapterPosition());
    viewHolder.nameTextView.setText(item.getName());
    viewHolder.phoneTextView.setText(item.getPhone());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row itself; the parent is passed only so
    // the row gets its layout params.
    return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item
        , parent, false));
  }

  @Override
  public int getItemCount() {
    // An empty list yields no rows; a null list would throw here.
    return items.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.phoneTextView)
    TextView phoneTextView;

    ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  public interface AdapterListener {
    void onItemDelete();
  }
}
