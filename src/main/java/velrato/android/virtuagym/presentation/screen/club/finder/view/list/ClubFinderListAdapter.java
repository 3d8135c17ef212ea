/*
 * Shows club items in a RecyclerView using a single row layout, with each row bound through
 * ClubFinderListItemViewHolder. Callers fill the public items list directly, and the adapter sends
 * no change notifications of its own.
 */
package velrato.android.virtuagym.presentation.screen.club.finder.view.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.virtuagym.client.android.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClubFinderListAdapter extends RecyclerView.Adapter {

    public List<ClubFinderListItem> items = new ArrayList<>();

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is ignored because every row uses the same layout.
        return createViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ClubFinderListItemViewHolder) holder).bind(items.get(position));
    }

    @NotNull
    public ClubFinderListItemViewHolder createViewHolder(ViewGroup parent) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_club_list_item, parent, false);
        return new ClubFinderListItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
