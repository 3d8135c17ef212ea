package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of the club's services list. */
class ClubDetailServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
