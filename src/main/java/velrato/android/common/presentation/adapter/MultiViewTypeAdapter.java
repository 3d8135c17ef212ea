package velrato.android.common.presentation.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that hands creation and binding to one delegate per view type, keyed by the item's
 * viewType. The item list is mutable: callers may read it through getItems (Kotlin: items), change
 * it in place and notify the adapter themselves.
 */
public abstract class MultiViewTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ListItem> items = new ArrayList<>();

    public MultiViewTypeAdapter() {
        // Item ids come from ListItem.stableId, so duplicate ids across items would confuse change
        // animations and recycling.
        setHasStableIds(true);
    }

    public ListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Called on every create and bind, so implementations should return a cached array rather than
     * build a new one.
     */
    public abstract SparseArray<ViewTypeDelegateAdapter> getViewTypeDelegates();

    public List<ListItem> getItems() {
        return items;
    }

    /** Replaces the items with a mutable copy and refreshes every row. */
    public void setItems(List<ListItem> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getStableId();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A view type with no delegate is skipped silently and the holder is left unbound.
        ViewTypeDelegateAdapter delegate = getViewTypeDelegates().get(getItemViewType(position));
        if (delegate != null) {
            delegate.bindViewHolder(holder, items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewTypeDelegates().get(viewType).createViewHolder(parent);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Lets lifecycle-bound holders release their observers before the holder is reused.
        if (holder instanceof LifecycleBoundViewHolder) {
            ((LifecycleBoundViewHolder) holder).unsubscribe();
        }
        super.onViewRecycled(holder);
    }
}
