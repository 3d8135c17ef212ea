/*
 * Plain holder for sub-header rows; binding looks up views directly.
 */
package velrato.android.virtuagym.presentation.screen.challenge.overview.grid

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChallengeSubHeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
