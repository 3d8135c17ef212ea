/*
 * Inflates the club detail service item layout and wraps it in a ClubDetailServiceItemViewHolder
 * for a RecyclerView. Each holder is built from a freshly inflated view under the parent passed to
 * onCreateViewHolder.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belvevia.certificatetransparency.inflate
import velrato.virtuagym.client.android.R

class ClubServicesAdapter : RecyclerView.Adapter<ClubDetailServiceItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClubDetailServiceItemViewHolder {
        // The row layout is inflated against the RecyclerView parent, so its layout params resolve
        // from that parent.
        val view = parent.inflate(R.layout.view_holder_club_detail_service_item)
        return ClubDetailServiceItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ClubDetailServiceItemViewHolder, position: Int) {
        throw NullPointerException()
    }

    override fun getItemCount(): Int {
        throw NullPointerException()
    }
}
