/*
 * RecyclerView adapter that shows club service filters, one row per item, each in a
 * ClubFinderSearchServiceItemViewHolder inflated from view_holder_club_service_item. The list is
 * kept by reference, not copied, so the caller and adapter share it and later changes show once
 * the adapter is notified.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.virtuagym.client.android.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClubFinderSearchServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ClubFinderSearchServiceItem> items;

    public ClubFinderSearchServiceAdapter(List<ClubFinderSearchServiceItem> items) {
        this.items = items;
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createServiceViewHolder(parent);
    }

    @NotNull
    public ClubFinderSearchServiceItemViewHolder createServiceViewHolder(ViewGroup parent) {
        // attachToRoot is false so RecyclerView attaches the row itself, while passing parent
        // still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_club_service_item, parent, false);
        return new ClubFinderSearchServiceItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type, whatever
        // viewType is.
        ClubFinderSearchServiceItemViewHolder viewHolder = (ClubFinderSearchServiceItemViewHolder) holder;
        ClubFinderSearchServiceItem item = items.get(position);
        viewHolder.bind(item);
    }
}
