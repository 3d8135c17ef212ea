/*
 * Shows a club's services as chips in a flex grid inside a RelativeLayout card. The card inflates
 * its own layout at construction. setData then schedules populateServices on the grid 400 ms
 * later, which clears the grid and adds one chip per service name. View lookups go through
 * findCachedView, which keeps findViewById results in a lazily created map.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.services

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.belvevia.certificatetransparency.addChip
import com.google.android.flexbox.FlexboxLayout
import velrato.virtuagym.client.android.R
import java.util.HashMap

class ClubServicesCard(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    init {
        val inflater = LayoutInflater.from(context)
        // Passing this with attachToRoot true makes the inflated layout a child of the card
        // itself.
        inflater.inflate(R.layout.view_holder_club_detail_services_item, this, true)
    }

    fun setData(item: ClubServicesItem) {
        val services = findCachedView(R.id.club_services_grid) as FlexboxLayout
        // The posted Runnable captures both the card and the item, so the chips reflect the item
        // passed in at call time, even if the delay has not yet run out.
        services.postDelayed({
            populateServices(this, item)
        }, 400)
    }

    companion object {

        fun populateServices(view: ClubServicesCard, data: ClubServicesItem) {

            val grid = view.findCachedView(R.id.club_services_grid) as FlexboxLayout
            // Clearing first means repeated setData calls replace the chips instead of appending
            // to them.
            grid.removeAllViews()

            for (service in data.services) {
                // This lookup hits the cached map entry, so repeating it per service costs a map
                // read, not a view-tree search.
                val grid = view.findCachedView(R.id.club_services_grid) as FlexboxLayout
                addChip(grid, service.name)
            }
        }
    }

    /**
     * The map is created on the first lookup and then keyed by view id.
     */
    var viewCache: HashMap<Int, View?>? = null
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing or null entry triggers a fresh findViewById, so an id that is not found is
        // searched again on every call.
        if (viewCache!![resId] == null) {
            viewCache!![resId] = findViewById(resId)
        }
        return viewCache!![resId]
    }
}
