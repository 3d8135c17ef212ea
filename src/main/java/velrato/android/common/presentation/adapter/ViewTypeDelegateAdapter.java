package velrato.android.common.presentation.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one view type. Delegates implement either the create/bind pair
 * or the onCreate/onBind pair; each pair calls the other.
 */
public interface ViewTypeDelegateAdapter {

    default RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent);
    }

    default void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        onBindViewHolder(holder, item);
    }

    default RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    default void onBindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        bindViewHolder(holder, item);
    }
}
