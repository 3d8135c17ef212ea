/*
 * Plain holder for the inflated sub-header view; its delegate does the binding.
 */
package velrato.android.common.presentation.adapter.subheader

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SubHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
