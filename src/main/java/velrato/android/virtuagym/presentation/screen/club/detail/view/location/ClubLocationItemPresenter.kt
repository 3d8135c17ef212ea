/*
 * Keeps the view, the current item and, once obtained, the map, and draws the item as a single
 * marker. showClub clears the map, moves the camera to the item's coordinates and adds one marker
 * titled with the club name and address.
 */
package velrato.android.virtuagym.presentation.screen.club.detail.view.location

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import velrato.virtuagym.client.android.R
import javax.inject.Inject

/**
 * Presents a club location on a map.
 */
class ClubLocationItemPresenter @Inject constructor() {

    lateinit var view: View
    var map: GoogleMap? = null
    lateinit var item: ClubLocationItem

    interface View {
        fun showAddress(address: String)
        fun loadMap()
    }

    fun showClub(item: ClubLocationItem) {
        // LatLng takes latitude then longitude, so the pair's first value is read as latitude.
        val position = LatLng(item.latLngPair.first, item.latLngPair.second)
        // Clearing first leaves one marker after repeated calls. While map is null, every map call
        // here is skipped.
        map?.clear()
        map?.moveCamera(CameraUpdateFactory.newLatLng(position))
        map?.addMarker(
            MarkerOptions()
                .position(position)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default))
                .snippet(item.clubAddress)
                .title(item.clubName)
        )
    }
}
